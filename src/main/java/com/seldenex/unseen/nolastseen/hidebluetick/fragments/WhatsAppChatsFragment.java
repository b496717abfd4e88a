/*
 * Shows WhatsApp-style chats: stored messages of type 1, reduced to one row per sender name and
 * ordered newest first. The fragment's ChatViewModel feeds a LiveData observer that refills items.
 * sortByDate merges duplicate names, sorts by the parsed date and calls showList, which swaps the
 * placeholder adapter from onViewCreated for a populated one. Rows open the detail screen on tap
 * and offer deletion on long press. The first visible row is stored in onPause and scrolled back
 * to in onResume.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.MessageListAdapter;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_DetailActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.viewmodel.ChatViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WhatsAppChatsFragment extends Fragment {


    private RecyclerView recyclerView;
    private MessageListAdapter adapter;

    /**
     * Working buffer of every type-1 message from the last emission; repeated names stay in it,
     * while the adapter shows the merged copy.
     */
    private ArrayList<ChatMessage> items;
    /**
     * Holds the first visible row from onPause; 0 until then, -1 when nothing was visible.
     */
    private int scrollPosition;
    private ChatViewModel viewModel;

    private TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Exists before the observer can fire, so items is never null inside onChanged.
        items = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_wats_apps, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyText = rootView.findViewById(R.id.txt_waiting);
        // Fragment-scoped, so the same ViewModel comes back after the view is recreated.
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);



        // The observer is bound to the view's lifecycle, so it receives a fresh list each time
        // the stored messages change while the fragment is active.
        viewModel.getAllMessages().observe(getViewLifecycleOwner(), new Observer<List<ChatMessage>>() {
            @Override
            public void onChanged(List<ChatMessage> chatMessages) {
                // A null list changes nothing on screen.
                if (chatMessages != null) {
                    // Emptied before refilling, so old rows never accumulate.
                    items.clear();
                    for (ChatMessage chat : chatMessages) {

                        // Logs every stored message, not only type 1.
                        Log.d("clogx_daoMain", "onChanged: " + chat.getName() + "     " + chat.getMessage() + "         " + chat.getDate() + "         " + chat.getId() + "       " + chat.getTime() + "            " + chat.getIsRead());
                        Log.d("clogx_daoMain", "onChanged:            " + chat);
                        // Type 1 marks this screen's messages and is sent as the "type" extra on
                        // tap.
                        if (chat.getType() == 1) {
                            // New message built from selected fields, with name passed twice; id
                            // and read flag are only logged.
                            ChatMessage chatMessage = new ChatMessage(chat.getMessage(),
                                    chat.getName(), chat.getDate(),chat.getName(), chat.getTime(),
                                    chat.getColorText(),chat.status,chat.getImageByte());

                            items.add(chatMessage);
                        }
                    }
                    // Also refreshes the screen, since sortByDate finishes with showList.
                    sortByDate(items);
                    // Counts pre-merge items, yet any non-empty items leaves at least one row, so
                    // the waiting text hides exactly when rows exist.
                    emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                    Log.d("clearListasdtName", "onChanged:            " + items.size());
                }
            }
        });


        return rootView;
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // recyclerView was assigned in onCreateView, so the placeholder adapter can be attached
        // now.
        setupAdapter();
    }


    /**
     * Empty placeholder. LiveData delivers only once the view lifecycle is started, after
     * onViewCreated, so showList later replaces this adapter and its empty click handler.
     */
    private void setupAdapter() {
        adapter = new MessageListAdapter(getActivity(), pendingItems);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ChatMessage obj) {

            }
        });
    }


    /**
     * Builds a new layout manager and adapter on every call. Both the click
     * handler and the long-press delete dialog are attached here.
     */
    public void showList(ArrayList<ChatMessage> mList) {

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(getActivity(), mList);
        adapter.setOnItemClickListener((view, position, obj) -> {

            Intent intent = new Intent(getActivity(), md_DetailActivity.class);
            // Name, colour and image go to the detail screen, with type 1 identifying the chat
            // kind.
            intent.putExtra("mName", obj.getName());
            intent.putExtra("colorText", obj.getColorText());
            intent.putExtra("imageByte", obj.getImageByte());
            intent.putExtra("type", 1);

            // Passes the row's name to the ViewModel before the detail screen starts.
            viewModel. onConversationOpened(obj.getName());


            startActivity(intent);

        });
        adapter.setOnItemLongClickListener(new MessageListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, ChatMessage obj) {
                // Deletion is guarded by a confirmation; only the positive button deletes.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Are You sure you want to delete this Conversation");
                // Dismissing by back or an outside tap keeps the conversation.
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", (dialog, id) -> {
                    // Identified by name, the same key sortByDate merges on.
                    viewModel.deleteConversation(obj.getName());

                    // This adapter's list is left unchanged; rows update when the observer
                    // delivers a new list and showList rebuilds.
                    adapter.notifyDataSetChanged();
                    // Turning visibility off and back on requests a fresh layout pass.
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    dialog.cancel();
                });
                alertDialogBuilder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
                AlertDialog mDialog = alertDialogBuilder.create();
                mDialog.show();
            }
        });
        // Installed after the listeners are attached, so taps work from the first draw.
        recyclerView.setAdapter(adapter);
    }
    /**
     * Created at construction, ahead of setupAdapter; this class never adds items to it.
     */
    private ArrayList<ChatMessage> pendingItems = new ArrayList<>();

    @Override
    public void onPause() {

        try {
            // The cast is valid because only LinearLayoutManager is ever installed; the null check
            // covers a list that has none.
            if (recyclerView.getLayoutManager() != null) {
                scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        } catch (Exception e) {
            // A failure is printed and super.onPause still runs.
            e.printStackTrace();
        }


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (recyclerView.getLayoutManager() != null) {
                // Affects the layout manager present at resume; each later showList call replaces
                // it.
                recyclerView.getLayoutManager().scrollToPosition(scrollPosition);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback that scrolls the saved row to the top with zero offset.
            if (recyclerView.getLayoutManager() != null)
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);

        }
    }

    // One entry per name (the last one wins), newest date first.
    private void sortByDate(ArrayList<ChatMessage> messageList) {
        // Parses space-separated year, month and day, then a comma, then 24-hour time; other
        // shapes fail to parse. The formatter is local to each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd',' HH:mm:ss");
        Map<String, ChatMessage> resultMap = new LinkedHashMap<>();
        for (int i = 0; i < messageList.size(); i++) {

            // The latest message for a name overwrites the earlier one in place: A(older), B,
            // A(newer) yields A(newer), B.
            resultMap.put(messageList.get(i).getName(), messageList.get(i));

        }
        // A copy, so items keeps every duplicate.
        ArrayList<ChatMessage> finalList = new ArrayList<ChatMessage>(resultMap.values());

        Log.d("listlistad2", "clearListFromDuplicateFirstName: " + finalList.size());
        // Stable sort: equal or unparsable dates keep their names' first-appearance order, and
        // each comparison re-parses both dates.
        Collections.sort(finalList, (o1, o2) -> {
            // A date that does not parse counts as the oldest, so its row sorts last.
            Date date1 = new Date(0), date2 = new Date(0);
            try {
                date1 = dateFormat.parse(o1.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = dateFormat.parse( o2.getDate());
                Log.d("22dgetSendind_date", "compare: ");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Comparing date2 to date1 puts the later of the two first; a later o1 returns a
            // negative value.
            return date2.compareTo(date1);
        });


        // Hands the merged, newest-first list to the adapter.
        showList(finalList);

    }
}
