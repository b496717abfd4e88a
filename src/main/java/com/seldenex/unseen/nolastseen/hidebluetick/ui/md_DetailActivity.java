/*
 * Shows one stored conversation named by the intent extras, and lets the user select, copy or
 * delete its messages, delete the whole conversation, or open the app it came from to reply.
 * onCreate reads the extras, passes the name to the ChatViewModel and wires the reply, delete-all
 * and back buttons. onResume observes that conversation's messages, and each change copies them
 * into the messages list and rebuilds the adapter through setupRecyclerView. A long press starts
 * an action mode whose callback shares selectedMessages and inMultiSelect with toggleSelection,
 * and refreshAdapter pushes the current lists into the adapter. One interstitial ad is loaded in
 * onCreate and shown before a conversation delete or on the fifth counted press of the system back
 * key, with the count kept in shared preferences.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seldenex.unseen.nolastseen.hidebluetick.MainActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.ChatAdapter;
import com.seldenex.unseen.nolastseen.hidebluetick.helper.ActivityHelper;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;
import com.seldenex.unseen.nolastseen.hidebluetick.viewmodel.ChatViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class md_DetailActivity extends AppCompatActivity {
    private ChatViewModel viewModel;
    ChatAdapter adapter;
    CircleImageView profileImage;
    /**
     * Copies of the observed messages in observer order; adapter positions index into this list,
     * so it must match what the adapter shows.
     */
    ArrayList<ChatMessage> messages;
    /**
     * Messages picked in multi-select mode. The list is replaced with a new one when a selection
     * starts or ends rather than cleared, so refreshAdapter must hand the current reference to the
     * adapter again.
     */
    ArrayList<ChatMessage> selectedMessages;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Non-null only while the multi-select bar is active; toggleSelection does nothing while it is
     * null.
     */
    ActionMode actionMode;
    ChatMessage clickedMessage;
    Toolbar toolbar;
    ClipData clipData;
    private ClipboardManager clipboardManager;
    Button replyButton;
    String userName;
    String colorText;
    public byte[] imageBytes;
    Menu actionMenu;
    /**
     * In-memory copy of the back-press count; the value stored under adCounterBck is the one that
     * counts, and it is reread on every back press.
     */
    private int backAdCounter;
    /**
     * Set to 1 from the frmNotif extra; both back paths then open MainActivity before finishing.
     */
    int fromNotification = 0;
    boolean inMultiSelect = false;
    InterstitialAd interstitialAd;
    // Set when the delete confirmation shows the ad, so that dismissing it deletes the conversation.
    boolean deleteAfterAd = false;

    /**
     * Field defaults: an empty selection, no reply target (type 0) and a zero back counter.
     */
    public md_DetailActivity() {
        this.selectedMessages = new ArrayList<>();
        this.messageType = 0;
        this.backAdCounter = 0;
    }

    /**
     * Reply target from the type extra: 1 WhatsApp, 2 Messenger, 3 Instagram.
     */
    int messageType;
    /**
     * Holds the back-press counter; it is assigned in onCreate, so the ad listener and
     * onBackPressed depend on onCreate having run.
     */
    SharedPreferences prefs;
    /**
     * Hands a WhatsApp send link for the number to whatever handles ACTION_VIEW; with no handler,
     * startActivity throws, and the reply button's catch absorbs it.
     */
    private void openWhatsAppChat(Context context, String phoneNumber) {
        // The number is encoded into the URL, so a leading plus from the contacts table is not read
        // as a space and spaces do not break the link.
        String chatUrl = "https://api.whatsapp.com/send?phone=" + Uri.encode(phoneNumber);
        Uri uri = Uri.parse(chatUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    // Opens the WhatsApp chat for the contact with this display name, or uses the name itself as the number
    public void openContactChat(String name) {
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

        // A single space marks that no contact matched; it is compared below to choose between the
        // found number and the raw name.
        String phoneNumber = " ";

        // All phone rows are read with no filter, and the name is matched in Java below.
        Cursor cursor = getContentResolver().query(phoneUri, projection, null, null, null);
        int nameIndex = 0;
        int numberIndex = 0;
        if (cursor != null) {
            nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        }
        if (cursor != null && cursor.moveToFirst()) {
            // The loop keeps going after a match, so when several rows share the name the last one
            // read wins; a contact with a home row and a mobile row gets whichever number the
            // cursor returns second.
            do {
                String rowName = cursor.getString(nameIndex);
                String rowNumber = cursor.getString(numberIndex);
                // The name comparison is exact and case-sensitive. A row without a display name
                // matches no name.
                if (name.equals(rowName)) {
                    Log.d("cponntact", "openApp: " + rowNumber);
                    phoneNumber = rowNumber;
                }
            } while (cursor.moveToNext());
        }

        // With no match the display name itself is sent as the phone number, which only means
        // something when the conversation name is a number.
        if (!phoneNumber.equals(" ")){
            openWhatsAppChat(this, phoneNumber);
        }
        else {
            openWhatsAppChat(this, name);
        }
        if (cursor != null) {
            cursor.close();
        }
    }
    /**
     * Drives the multi-select bar: its menu offers a delete item that opens a dialog to delete or
     * copy the selected messages, and ending the mode in any way resets the selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was left unchanged, so it is not rebuilt as the
            // selection grows or shrinks.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item is handled; other ids return false so the framework treats them
            // as not consumed.
            switch (item.getItemId()) {
                case R.id.action_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(md_DetailActivity.this);

                    builder.setCancelable(true);
                    builder.setPositiveButton("Delete Message!",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Each selected message is deleted through the view model; the
                                    // list updates when the observer reports the change, not here.
                                    for (ChatMessage cm : selectedMessages) {
                                        viewModel.deleteMessage(cm);
                                    }
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                }
                            });
                    builder.setNegativeButton(
                            "Copy Text!",
                            (dialog, which) -> {
                                StringBuilder texts = new StringBuilder();
                                // Texts are joined with one newline between them and none at the
                                // end, in selection order, so selecting hi and then bye copies hi,
                                // a newline, then bye.
                                for (ChatMessage cm:selectedMessages) {
                                    if (texts.length() > 0) texts.append('\n');
                                    texts.append(cm.getText());
                                }
                                clipData = ClipData.newPlainText("Source Text", texts);
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(md_DetailActivity.this, "Text Copied", Toast.LENGTH_SHORT).show();
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                            });
                    builder.setNeutralButton("Cancel!",
                            (dialog, id) -> {
                                // The dialog is cancelable, so touching outside it closes only the
                                // dialog and leaves the selection active; only the three buttons
                                // end the mode.
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                                dialog.cancel();
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, including when toggleSelection empties the selection; it
            // clears the flag and list, shows the toolbar again and redraws.
            actionMode = null;
            inMultiSelect = false;
            selectedMessages = new ArrayList<ChatMessage>();
            toolbar.setVisibility(View.VISIBLE);
            refreshAdapter();
        }
    };
    /**
     * Adds the message at this adapter position to the selection, or removes it if it is already
     * there, then shows the count in the bar. Removing the last selected message finishes the
     * mode, so long-pressing a message and then tapping it returns to the normal view.
     */
    public void toggleSelection(int position) {
        if (actionMode != null) {
            // contains and remove rely on ChatMessage equality; both are given the same object
            // from messages.
            if (selectedMessages.contains(messages.get(position))) {
                selectedMessages.remove(messages.get(position));
            } else {
                selectedMessages.add(messages.get(position));
            }
            // The toolbar is hidden while a selection exists so that the action bar takes its
            // place.
            if (selectedMessages.size() > 0) {
                actionMode.setTitle("" + selectedMessages.size());
                toolbar.setVisibility(View.GONE);
            } else {
                actionMode.setTitle("");
                actionMode.finish();
            }
            this.refreshAdapter();
        }
    }

    /**
     * The adapter's fields are assigned directly because selectedMessages may now be a different
     * list object from the one the adapter was built with.
     */
    public void refreshAdapter()
    {
        adapter.selected = selectedMessages;
        adapter.messages = this.messages;
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list view for the given messages; the observer calls it on each data change.
     */
    public void setupRecyclerView(ArrayList<ChatMessage> messages) {
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration mDivider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        mDivider.setDrawable(ContextCompat.getDrawable(md_DetailActivity.this, R.drawable.divider_recyclerview));

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mDivider);
        }
        // A new adapter and listeners are built on every call, and this runs on each data change
        // from the observer. The divider decoration is added on the first call only.
        adapter = new ChatAdapter(md_DetailActivity.this, messages, selectedMessages);
        // A short tap only toggles selection, and only in multi-select mode; outside it, a tap
        // does nothing here.
        adapter.setOnItemClickListener(new ChatAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(View v, int position, ChatMessage cm) {
                String[] listItems = cm.getText().split("\\s+");
                if (inMultiSelect)
                    toggleSelection(position);
            }

        });
        // A long press starts multi-select with a fresh selection and the action mode, then
        // selects the pressed message; while already selecting, it toggles like a tap.
        adapter.setOnItemLongClickListener(new ChatAdapter.ChatItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position, ChatMessage cm) {
                String[] listItems = cm.getText().split("\\s+");
                clickedMessage = cm;
                if (!inMultiSelect) {
                    selectedMessages = new ArrayList<ChatMessage>();
                    inMultiSelect = true;

                    if (actionMode == null) {
                        actionMode = startActionMode(actionModeCallback);
                    }
                }
                toggleSelection(position);
            }

        });
        adapter.updateDeletedFlags();
        recyclerView.setAdapter(adapter);
        // Jumps to the last item of the list.
        recyclerView.scrollToPosition(messages.size()-1);
    }

    /**
     * The one ad of this screen is loaded when it opens. Its dismissal deletes the conversation
     * when the delete confirmation showed it, and otherwise resets the back counter, as a load
     * error does.
     */
    private final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial ad displayed callback
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            if (deleteAfterAd) {
                // The conversation delete waits until the ad closes; returning here leaves the
                // back counter untouched.
                viewModel.deleteConversation(userName);
                return;
            }
            // After a back-press ad the count restarts, so the next ad comes five counted presses
            // later.
            backAdCounter = 0;
            prefs.edit().putInt("adCounterBck", backAdCounter).apply();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            backAdCounter = 0;
            prefs.edit().putInt("adCounterBck", backAdCounter).apply();
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    @Override
    public void onBackPressed() {
        // From a notification there is no counting and no ad; MainActivity opens and this screen
        // finishes.
        if (fromNotification == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Every fifth back press tries to show an interstitial
            backAdCounter = prefs.getInt("adCounterBck", 0);
            backAdCounter++;
            // Trace: a stored 3 becomes 4, is saved, and the screen finishes; a stored 4 becomes
            // 5, and the ad is shown if it is loaded. That 5 is never saved, and the dismiss
            // callback writes 0.
            if (backAdCounter == 5){
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else {
                    // With no ad ready the count goes back to 4 and is saved, so the next back
                    // press tries again.
                    backAdCounter--;
                    prefs.edit().putInt("adCounterBck", backAdCounter).apply();
                    finish();
                }
            }else {
                prefs.edit().putInt("adCounterBck", backAdCounter).apply();
                finish();
            }

        }
        // Runs on every path, so the screen finishes even right after show is called.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The ad is created and starts loading first, so it can be ready by the time the delete or
        // back paths check isAdLoaded.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        // A private store shared by every instance of this screen, so the back count carries
        // across conversations and app restarts.
        prefs = getSharedPreferences("adCounter", MODE_PRIVATE);
        profileImage = findViewById(R.id.img_name);
        messages = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view_one_chat);
        ActivityHelper helper = new ActivityHelper();
        helper.setup(this);
        titleView = findViewById(R.id.tvTittleUser);
        replyButton = findViewById(R.id.btn_sendwhats);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // With no extras at all, userName stays null and messageType stays 0; with extras but no
        // mName, the name becomes a single space.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent() != null && getIntent().getStringExtra("mName") != null) {
                try {
                    userName = getIntent().getStringExtra("mName");
                    colorText = getIntent().getStringExtra("colorText");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    // A missing or malformed colorText makes parseColor throw, and the catch
                    // handles it; a null value, for example, gives the string #null.
                    drawable.setColor(Color.parseColor("#"+colorText));
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {
                    // The title is set only for a real name; the single-space placeholder and the
                    // empty string keep the layout's text.
                    if (userName != null && !userName.equals(" ") && !userName.isEmpty()) {
                        titleView.setText(userName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (getIntent() != null && getIntent().getByteArrayExtra("imageByte") != null) {
                        imageBytes = getIntent().getByteArrayExtra("imageByte");
                        // Any exception from bytes that do not decode is caught, and the view
                        // keeps its layout image.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        profileImage.setImageBitmap(Bitmap.createBitmap(bitmap));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    fromNotification = getIntent().getIntExtra("frmNotif", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                userName = " ";
            }
            if (getIntent() != null)
            {
                messageType = getIntent().getIntExtra("type",0);
            }
        }
        // The view model gets the name here, before onResume observes any messages.
        viewModel.setChatName(userName);

        // Types other than 1, 2 and 3 leave the button with its layout text and no click listener.
        switch (messageType)
        {
            case 1: {
                replyButton.setText("REPLY VIA WHATSAPP");
                findViewById(R.id.btn_sendwhats).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without contact access, permission is requested with code 201 and this
                        // tap ends; the lookup runs on a later tap once access is granted.
                        if (ContextCompat.checkSelfPermission(md_DetailActivity.this, Manifest.permission.READ_CONTACTS)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(md_DetailActivity.this,
                                    new String[]{Manifest.permission.READ_CONTACTS},
                                    201);
                        } else {
                            try {
                                // Blank names, as set when mName is missing, skip the lookup, so
                                // no chat is opened.
                                if (userName != null && !userName.equals(" ") && !userName.isEmpty()) {

                                    openContactChat(userName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            }
            case 2: {
                replyButton.setText("REPLY VIA MESSENGER");
                findViewById(R.id.btn_sendwhats).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // When a package has no launch intent, startActivity throws and the
                            // next choice is tried: the full Messenger app, then the lite one,
                            // then a toast.
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.facebook.orca"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                startActivity(getPackageManager().getLaunchIntentForPackage("com.facebook.mlite"));
                            } catch (Exception e1) {
                                Toast.makeText(md_DetailActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                break;
            }
            case 3: {
                replyButton.setText("REPLY VIA INSTAGRAM");
                findViewById(R.id.btn_sendwhats).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A failure here is only logged; the user sees no message.
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            }
        }
        findViewById(R.id.delteAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(md_DetailActivity.this);
                builder.setMessage("Are You sure you want to delete this Conversation ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If an ad is ready, deletion waits for its dismissal through
                        // deleteAfterAd; otherwise the conversation is deleted at once. The screen
                        // stays open in both cases.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            deleteAfterAd = true;
                            interstitialAd.show();
                        }
                        else {
                            viewModel.deleteConversation(userName);
                        }
                    }
                });
                builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        Log.d("sd2d2ad", "onCreate: " + userName);
        toolbar = findViewById(R.id.toolbarImagesMain);
        // The toolbar's own title is hidden right after this; the name shows through titleView
        // instead.
        toolbar.setTitle(userName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow bypasses the ad counter; only the system back key is
                // counted.
                if (fromNotification == 1) {
                    startActivity(new Intent(md_DetailActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases the ad created in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume; each call passes a new observer for the current name.
        viewModel.getMessages(userName).observe(this, new Observer<List<ChatMessage>>() {
            @Override
            public void onChanged(List<ChatMessage> cmsList) {
                // A null list leaves the previous messages in place, but the list view is still
                // rebuilt.
                if (cmsList != null) {
                    messages.clear();
                    for (ChatMessage cm : cmsList) {
                        Log.d("clogx_daoMain", "onChanged: " + cm.getSender() +"     "+cm.getText()+"         "+cm.getTime()+"         "+cm.getConversation()+"       "+cm.getDate()+"            "+cm.getId());
                        Log.d("clogx_daoMain", "onChanged:            " + cm);
                        // Each row is rebuilt as a new ChatMessage from its fields rather than
                        // keeping the observed object.
                        ChatMessage chatMessage = new ChatMessage(cm.getText(),cm.getSender(),cm.getTime(),cm.getSender(),cm.getDate(),cm.getType(),cm.getImage(),cm.getStatus());
                        messages.add(chatMessage);
                    }
                }
                setupRecyclerView(messages);
            }
        });
    }
}
