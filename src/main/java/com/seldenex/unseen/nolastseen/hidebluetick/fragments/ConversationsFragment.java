/*
 * Shows one row per conversation from the ChatViewModel's LiveData. Each emission is copied into
 * messages, narrowed to one entry per name, sorted newest first, and passed to showList, which
 * installs a new MessageListAdapter. setupRecycler first gives the list an adapter over an empty
 * list, and the first emission replaces it. Tapping a row reports the opened conversation to the
 * view model, and a confirmed long press asks it to delete that conversation. The first visible
 * row is saved in onPause and restored in onResume.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments;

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
import com.seldenex.unseen.nolastseen.hidebluetick.viewmodel.ChatViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists conversations from ChatViewModel, one row per getName() key, newest getDate() first.
 */
public class ConversationsFragment extends Fragment {
    public ConversationsFragment() {
        // Required empty public constructor
    }

    /**
     * Refilled with rebuilt copies on every emission. sortList narrows a separate copy, so this
     * list keeps every message, including repeated names.
     */
    ArrayList<ChatMessage> messages;
    private RecyclerView recyclerView;
    private MessageListAdapter adapter;
    /**
     * Never filled. It only gives setupRecycler's first adapter a list to show.
     */
    private ArrayList<ChatMessage> initialList = new ArrayList<>();
    /**
     * Index of the first visible row, saved in onPause and restored in onResume. It starts at 0.
     */
    private int scrollPosition;
    private ChatViewModel viewModel;
    TextView emptyView;

    /**
     * messageList is reassigned locally, so the caller's list keeps its duplicates and order. Only the
     * deduplicated, sorted copy reaches the adapter.
     */
    private void sortList(ArrayList<ChatMessage> messageList) {
        // Parses getDate() values laid out as four-digit year, month, day, a comma, then 24-hour time.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd','" + " HH:mm:ss");

        // Remove duplicates with the same getName() key
        Map<String, ChatMessage> distinctData = new LinkedHashMap<>();
        // LinkedHashMap keeps the position where a name first appears but holds the last message
        // put under it. For example, A1, B, A2 gives [A2, B] before sorting.
        for (int i = 0; i < messageList.size(); i++) {
            distinctData.put(messageList.get(i).getName(), messageList.get(i));
        }
        messageList = new ArrayList<>(distinctData.values());

        Log.d("listlistad2", "clearListFromDuplicateFirstName: " + messageList.size());
        // Newest date first
        Collections.sort(messageList, (o1, o2) -> {


            // A date that does not parse counts as the oldest, so its row sorts last.
            java.util.Date date1 = new java.util.Date(0), date2 = new java.util.Date(0);
            try {
                date1 = dateFormat.parse(o1.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = dateFormat.parse(o2.getDate());
                Log.d("22dgetSendind_date", "compare: ");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Comparing date2 against date1 reverses the natural order, so the later of two
            // timestamps gives a negative result and comes first.
            return date2.compareTo(date1);
        });

        // Each emission builds a new adapter through showList instead of updating the one already
        // attached.
        showList(messageList);
    }

    private void setupRecycler() {
        adapter = new MessageListAdapter(getActivity(), initialList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Installs a new layout manager and a new adapter on every call, so the list starts again from
     * the top whenever the data changes.
     */
    public void showList(ArrayList<ChatMessage> list) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MessageListAdapter(getActivity(), list);

        adapter.setOnItemClickListener((view, position, chat) ->
        {
            // Tapping a row passes its getName() key to the view model.
            viewModel.onConversationOpened(chat.getName());
        });
        adapter.setOnItemLongClickListener(new MessageListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, ChatMessage chat) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Are You sure you want to delete this Conversation");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", (dialog, i) ->
                {
                    // Deletes by getName() key. The visible list only changes when the observed LiveData
                    // emits again.
                    viewModel.deleteConversation(chat.getName());
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    dialog.cancel();
                });
                alertDialogBuilder.setNegativeButton("No", (dialog, i) -> dialog.cancel());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // messages is created before super.onCreate, so it already exists when the observer first
        // fills it.
        messages = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_messages2, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView=rootView.findViewById(R.id.txt_waiting);

        // Scoped to this fragment, so the same view model instance outlives configuration changes
        // while the fragment remains.
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // The observer is bound to this fragment's view lifecycle, so no updates arrive once the
        // view is destroyed.
        viewModel.getAllMessages()
                .observe(getViewLifecycleOwner(), new Observer<List<ChatMessage>>() {
                    @Override
                    public void onChanged(List<ChatMessage> chatMessages) {
                        // A null emission leaves the current rows and the empty text as they were.
                        if (chatMessages != null) {
                            messages.clear();

                            for (ChatMessage chat : chatMessages) {

                                Log.d("clogx_daoMain", "onChanged: " + chat.getName()
                                        + "     " + chat.getMessage() + "         " + chat.getDate() + "         " + chat.getId() + "       "
                                        + chat.getTime() + "            " + chat.getIsRead());


                                Log.d("clogx_daoMain", "onChanged:            " + chat);
                                // Rebuilt from the source message with getName() passed twice, in the
                                // argument order shown.
                                ChatMessage chatMessage = new ChatMessage(
                                        chat.getMessage(), chat.getName() , chat.getDate() , chat.getName(),
                                        chat.getTime(), chat.getColorText(), chat.status, chat.getImageByte());

                                messages.add(chatMessage);
                            }
                            // Sorting also pushes the result to the RecyclerView, because sortList
                            // ends by calling showList.
                            sortList(messages);

                            // This checks the size before duplicate names are removed. That gives
                            // the same answer, because a non-empty list always keeps at least one
                            // name.
                            if (messages.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            Log.d("clearListasdtName", "onChanged:            " + messages.size());
                        }
                    }
                });

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has registered the observer. LiveData only delivers once the
        // view lifecycle is started, which comes later, so the first emission replaces this
        // adapter.
        setupRecycler();
    }


    @Override
    public void onPause() {
        try {
            // The cast holds because setupRecycler and showList only ever install a
            // LinearLayoutManager. Any failure is only logged.
            if (recyclerView.getLayoutManager() != null)
                scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If scrollToPosition throws, the fallback retries the same index with
            // scrollToPositionWithOffset at offset 0.
            if (recyclerView.getLayoutManager() != null)
                recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
            if (recyclerView.getLayoutManager() != null)
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);
        }
    }
}
