/*
 * Runs a one-to-one chat screen with the fixed peer ContentUtil.CHAT_KEFU through the Hyphenate
 * EMClient. onCreate clears notifications, reads the stored token, requests permissions and posts
 * a profile request. Views are bound, history is loaded and listeners are wired on the main thread
 * once that request is answered, without the avatar URL when it fails. Outgoing text, voice and
 * image messages are sent through EMClient, added to msgList (the list ChatAdapter renders) and
 * followed by a scroll to the last row. Incoming messages arrive through msgObserver on the
 * "app_home_tab_msg" channel, and isFoucs tracks whether the text input or the extra-function
 * panel is active.
 */
package com.jalnevio.lighten.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ChatAdapter;
import com.jalnevio.lighten.bean.ChatCollectInfo;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.gloab.XiManApp;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.utils.ChatServiceInitUtils;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.GsonUtil;
import com.jalnevio.lighten.utils.PermissionsUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.widget.MyVoiceRecorderView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChatActivity extends Activity implements View.OnClickListener {

    /**
     * Extra key under which a ChatCollectInfo is read from the result of the collect screen.
     */
    public static final String INTENT_CHAT_COLLECT_INFO = "INTENT_CHAT_COLLECT_INFO";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the four launched screens apart.
     */
    private static final int REQUEST_CODE_PICK = 0;
    private static final int REQUEST_CODE_TAKE = 1;
    private static final int REQUEST_CODE_COLLECT = 2;
    private static final int REQUEST_CODE_OFFER = 3;

    /**
     * Static flag that is true only between onResume and onPause of a ChatActivity.
     */
    public static boolean bIsMessageHolder = false;
    /**
     * Set in onCreate to the most recently created instance, so it refers to that activity even
     * after it finishes.
     */
    public static ChatActivity instance;

    private RecyclerView mRecyclerView;
    /**
     * Toggle read by addOther: true means the next tap on the add button hides the keyboard and
     * opens the more-function panel, and false means it restores text input.
     */
    private boolean isFoucs = true;
    private ImageView mChatAddOther;
    private ImageView mChatVoiceNormal;
    private ImageView mChatVoicePress;
    private MyVoiceRecorderView mVoiceRecorderView;
    private ImageView mChatBack;
    private EditText mChatEtMessage;
    private TextView mChatSend;
    private TextView mChatLongclickVoice;
    private LinearLayout mChatMoreFunction;
    private TextView mChatPhoto;
    private TextView mChatFilm;
    private TextView mChatCollect;
    private TextView mChatOffer;
    private InputMethodManager mInputMethodManager;
    private String mUrlPic;
    private ChatAdapter mChatAdapter;
    /**
     * Thread clock value, chosen when the camera is launched, that names the file the camera
     * writes and that onActivityResult sends in the REQUEST_CODE_TAKE case.
     */
    private long mTimeMillis;
    private EMConversation conversation;
    /**
     * Passed to EaseCommonUtils.getConversationType in getAllMessage to select the conversation
     * type.
     */
    private int chatType = 1;
    /**
     * With Integer.MAX_VALUE as the page size, the check in getAllMessage never limits loading, so
     * every stored message is brought into memory.
     */
    protected int pagesize =  Integer.MAX_VALUE;
    private String mToken;
    private String mNumber;
    private String mMyURL = ContentUtil.BASE_URL + "getUserInfo.do";
    /**
     * Backing list for ChatAdapter: every send path and the observer add to it and then call
     * notifyDataSetChanged, so adapter positions match this list.
     */
    private List<EMMessage> msgList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends -1 to the "app_home_tab_news" observers when the chat screen opens.
        ObserverHelper.getInstance("app_home_tab_news").dataChangeNotify(-1);
        //取消所有通知
        ChatServiceInitUtils.getInstance().cancelNotifyAll();

        // Records this object in the static instance field after the layout is set.
        setContentView(R.layout.activity_chat);
        instance=this;

        // The token becomes the Authorization header of the profile request in initPic, so it has
        // to be read before initPic runs.
        mToken = SpUtil.getString(XiManApp.context, ContentUtil.TOKEN_VALUE);
        mNumber = SpUtil.getString(XiManApp.context, ContentUtil.PHONE_NUMBER);

        PermissionsUtil.checkAndRequestPermissions(this);

        // The order matters: initPic only queues the request, and the views stay unbound until its
        // callback runs, so the view fields are null when onCreate returns.
        initPic();
        ChatServiceInitUtils.getInstance().initHuanXin();

    }

    private void initPic() {
        // Posts to the getUserInfo endpoint. All the work happens in parseNetworkResponse on the
        // network thread, which saves the avatar URL and then posts view setup to the main thread.
        OkHttpUtils.post()
                .url(mMyURL)
                .addHeader("Authorization", mToken)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed or unreadable reply still opens the chat, without the avatar.
                        initView();
                        initData();
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Parses the body into UserBean and reads getObj. A non-null obj gives the
                        // avatar URL, set before initView creates the adapter with it.
                        String string = response.body().string();
                        UserBean myBean = GsonUtil.parseJsonToBean(string, UserBean.class);
                        UserBean.ObjBean myBeanObj = myBean.getObj();
                        if (myBeanObj != null) {
                            mUrlPic = myBeanObj.getFile_url();
                        }
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // initView must run before initData, because initData attaches
                                // listeners to the fields that initView fills.
                                initView();
                                initData();
                            }
                        });
                        return null;
                    }
                });
    }


    private void initData() {
        mChatBack.setOnClickListener(this);
        mChatVoiceNormal.setOnClickListener(this);
        mChatVoicePress.setOnClickListener(this);
        mChatAddOther.setOnClickListener(this);
        mChatPhoto.setOnClickListener(this);
        mChatFilm.setOnClickListener(this);
        mChatCollect.setOnClickListener(this);
        mChatOffer.setOnClickListener(this);
        mChatEtMessage.setOnClickListener(this);
        mChatSend.setOnClickListener(this);

        // Any touch on the message list hides the keyboard. Returning false leaves the event to
        // the RecyclerView, so scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                return false;
            }
        });
        mChatEtMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the input box is touched, the list scrolls to its last item so the newest
                // message stays visible above the keyboard. Returning false lets the EditText
                // handle the touch as usual.
                if (mRecyclerView != null && mChatAdapter != null && mChatAdapter.getItemCount() > 0) {
                    mRecyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                }
                return false;
            }
        });
        mChatEtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows either the add-other button or the send button, never both. An empty box
                // (length 0) shows add-other, and any text, even one space, shows send.
                if (s.length() == 0) {
                    mChatAddOther.setVisibility(View.VISIBLE);
                    mChatSend.setVisibility(View.GONE);
                } else {
                    mChatAddOther.setVisibility(View.GONE);
                    mChatSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Hands every touch event on the hold-to-talk label to MyVoiceRecorderView. Returning true
        // consumes the whole gesture, so the up event that ends recording reaches this listener
        // too.
        mChatLongclickVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new MyVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // The recorder reports the finished file path and duration, and these
                        // become a voice message to CHAT_KEFU.
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
                return true;
            }
        });
    }
    /**
     * Sends on the calling (main) thread, adds the message to msgList, refreshes the adapter and
     * scrolls to the new last row. Unlike sendMessage, it neither sets the chat type nor calls
     * conversation.appendMessage.
     */
    private void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, ContentUtil.CHAT_KEFU);
        EMClient.getInstance().chatManager().sendMessage(message);
        msgList.add(message);
        mChatAdapter.notifyDataSetChanged();
        if (msgList.size() > 0) {
            mRecyclerView.smoothScrollToPosition(msgList.size() - 1);
        }
        mChatEtMessage.setText("");
    }

    /**
     * Binds all widgets, loads the conversation, and attaches msgList to the adapter and a
     * bottom-stacked vertical layout. It registers msgObserver last so that incoming lists always
     * find msgList and mChatAdapter set.
     */
    private void initView() {
        //初始化控件
        mChatBack = (ImageView) findViewById(R.id.chat_back);
        mChatVoiceNormal = (ImageView) findViewById(R.id.chat_voice_normal);
        mChatVoicePress = (ImageView) findViewById(R.id.chat_voice_press);
        mChatAddOther = (ImageView) findViewById(R.id.chat_add_other);
        mChatPhoto = (TextView) findViewById(R.id.chat_photo);
        mChatSend = (TextView) findViewById(R.id.chat_send);
        mChatFilm = (TextView) findViewById(R.id.chat_film);
        mChatCollect = (TextView) findViewById(R.id.chat_my_collect);
        mChatOffer = (TextView) findViewById(R.id.chat_my_offer);
        mChatLongclickVoice = (TextView) findViewById(R.id.chat_longclick_voice);
        mChatEtMessage = (EditText) findViewById(R.id.chat_et_message);
        mChatMoreFunction = (LinearLayout) findViewById(R.id.chat_more_function);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mVoiceRecorderView = (MyVoiceRecorderView) findViewById(R.id.voice_recorder);
        // getAllMessage has to run first because it assigns conversation, which the next line
        // dereferences.
        getAllMessage();

        msgList = conversation.getAllMessages();
        Log.e("TAG", msgList.size()+"===============================");
        mChatAdapter = new ChatAdapter(msgList,ChatActivity.this, mUrlPic);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps a short list pinned to the bottom of the screen.
        linearLayoutManager.setStackFromEnd(true);  //控制加载顺序
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mChatAdapter);  //添加适配器

        if (msgList.size() > 0) {
            mRecyclerView.smoothScrollToPosition(msgList.size() - 1);  // 滑动到指定的last位置
        }

        // Registered here and removed in onDestroy. Register and remove both use the same field,
        // so they match.
        ObserverHelper.getInstance("app_home_tab_msg").registerObserver(msgObserver);

        // The IME manager is set only here, so hideSoftInput does nothing until the profile
        // response has come back.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Receives pushed data from ObserverHelper and reacts only to ArrayList payloads, which it
     * casts to EMMessage lists. It appends to msgList, refreshes and scrolls on the main thread,
     * where the list is drawn; the mChatAdapter null check skips the UI update when no adapter
     * exists yet.
     */
    private Observer msgObserver = new Observer() {
        @Override
        public void dataChange(Object obj) {
            if (obj instanceof ArrayList) {
                final List<EMMessage> messages = (List<EMMessage>) obj;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        msgList.addAll(messages);
                        if (mChatAdapter != null) {

                            mChatAdapter.notifyDataSetChanged();
                            if (msgList.size() > 0) {
                                mRecyclerView.smoothScrollToPosition(msgList.size() - 1);
                            }
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Routes each tap by view id. chat_voice_normal switches to voice mode and
        // chat_voice_press switches back to text mode.
        switch (v.getId()) {
            case R.id.chat_back:
                onBackPressed();
                break;
            case R.id.chat_voice_normal:
                switchToVoice();
                break;
            case R.id.chat_voice_press:
                switchToText();
                break;
            case R.id.chat_send:
                // An empty box sends nothing. Otherwise the whole text, whitespace included, goes
                // out as one text message to CHAT_KEFU.
                if (!TextUtils.isEmpty(mChatEtMessage.getText())) {
                    String messageText = mChatEtMessage.getText().toString();
                    EMMessage message = EMMessage.createTxtSendMessage(messageText, ContentUtil.CHAT_KEFU);
                    sendMessage(message);
                }
                break;
            case R.id.chat_et_message:
                inputMsg();
                break;
            case R.id.chat_add_other:
                addOther();
                break;
            case R.id.chat_photo:
                // Opens the image picker on external media. The chosen content URI comes back
                // under REQUEST_CODE_PICK.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUEST_CODE_PICK);
                break;
            case R.id.chat_film:
                // Requests permissions again and asks PermissionsUtil whether a camera rationale
                // is shown. The capture intent is launched only when that call returns false.
                PermissionsUtil.checkAndRequestPermissions(this);
                boolean flag = PermissionsUtil.showRationaleUI(this, "android.permission.CAMERA");
                if (!flag) {
                    mTimeMillis = SystemClock.currentThreadTimeMillis();
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + mTimeMillis + ".png")));
                    startActivityForResult(takeIntent, REQUEST_CODE_TAKE);
                }
                break;
            case R.id.chat_my_collect:
                // Opens CollectActivity flagged as coming from the chat page, and expects a
                // ChatCollectInfo back under INTENT_CHAT_COLLECT_INFO.
                Intent intent = new Intent(this, CollectActivity.class);
                intent.putExtra(CollectActivity.FROM_CHAT_PAGE_FLAG,true);
                startActivityForResult(intent, REQUEST_CODE_COLLECT);
                break;
            case R.id.chat_my_offer:
                Intent intent1 = new Intent(this, ObtainOfferActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_OFFER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PICK and COLLECT branches act only when data is non-null, the TAKE branch only when
        // a photo was taken.
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                if (data != null) {
                    try {
                        // The picked URI is resolved to a file path before sending. A
                        // NullPointerException raised along this path is caught and printed, so no
                        // message is sent.
                        Uri data2 = data.getData();
                        Log.e("TAG", data2 + "=========1======");
                        setSendPic(data2);
                    } catch (NullPointerException npe){
                        npe.printStackTrace();
                    }

                }
                break;
            case REQUEST_CODE_TAKE:
                // The REQUEST_CODE_TAKE branch does not read data. It sends the file named with
                // the thread clock value under external storage, which the camera was told to write;
                // a cancelled camera wrote none.
                if (resultCode == RESULT_OK) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + mTimeMillis + ".png");
                    Uri fromFile = Uri.fromFile(file);
                    Log.e("TAG", fromFile + "=========2======");
                    setSendPic(fromFile);
                }
                break;
            case REQUEST_CODE_COLLECT:
                if (data != null) {
                    ChatCollectInfo chatCollectInfo = (ChatCollectInfo) data.getSerializableExtra(INTENT_CHAT_COLLECT_INFO);
                    // The liked picture goes out as a text message with its address.
                    sendMessage(EMMessage.createTxtSendMessage(((ProductCollectBean.ObjBean) chatCollectInfo).getCkf_url(), ContentUtil.CHAT_KEFU));
                }
                break;

        }
    }


    /**
     * Turns a file or content URI into a path with getRealFilePath and wraps it in an image
     * message to CHAT_KEFU. The false argument is the second parameter of createImageSendMessage.
     */
    private void setSendPic(Uri fromFile) {
        String realFilePath = getRealFilePath(getApplication(), fromFile);
        EMMessage message = EMMessage.createImageSendMessage(realFilePath,false,ContentUtil.CHAT_KEFU);
        sendPicMessage(message);
    }
    /**
     * Sends on a background thread. Adding to msgList, the adapter refresh, the scroll and clearing
     * the input run on the main thread, where the list is drawn. A null message is ignored.
     */
    private void sendPicMessage(final EMMessage message) {
        if(message!=null){
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    message.setChatType(EMMessage.ChatType.Chat);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            msgList.add(message);
                            mChatAdapter.notifyDataSetChanged();
                            if (msgList.size() > 0) {
                                mRecyclerView.smoothScrollToPosition(msgList.size() - 1);
                            }
                            mChatEtMessage.setText("");
                        }
                    });
                }
            });

        }

    }


    /**
     * Opens or creates the conversation with CHAT_KEFU and marks all of it as read. If fewer
     * messages are in memory than stored, it loads the older ones. Example: 20 in memory and 120
     * stored gives 20 < 120 and 20 < MAX_VALUE, so it loads before the id of the oldest message
     * with a limit of MAX_VALUE - 20.
     */
    protected void getAllMessage() {
        conversation = EMClient.getInstance().chatManager().getConversation(ContentUtil.CHAT_KEFU, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();

        List<EMMessage> msgs = conversation.getAllMessages();
        Log.e("TAG", msgs.size()+"+++++++++++++++++++");
        // getAllMessages may return null, which counts as 0 here. A null msgId then asks
        // loadMoreMsgFromDB to start from the newest stored message.
        int msgCount = msgs != null ? msgs.size() : 0;
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
        }
    }
    /**
     * Main-thread send for text messages. It sets the single-chat type, sends, appends to the
     * conversation and to msgList, refreshes and scrolls to the last row, then clears the input,
     * which also switches the buttons back through the text watcher.
     */
    private void sendMessage(final EMMessage message) {

        if(message!=null){
            message.setChatType(EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().sendMessage(message);
            conversation.appendMessage(message);//直接添加到会话中
            msgList.add(message);
            mChatAdapter.notifyDataSetChanged();
            if (msgList.size() > 0) {
                mRecyclerView.smoothScrollToPosition(msgList.size() - 1);
            }
            mChatEtMessage.setText("");
        }

        }


    /**
     * Two-state toggle on isFoucs. The first tap hides the keyboard and shows the panel after a
     * 200 ms delay, giving the keyboard time to close. The second tap hides the panel and voice
     * label and shows the keyboard again.
     */
    private void addOther() {
        if (isFoucs) {
            mChatEtMessage.setFocusable(false);
            // The panel is shown only when the IME manager is active. isFoucs still becomes false
            // otherwise, so the next tap takes the restore branch.
            if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(mChatEtMessage.getWindowToken(), 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mChatMoreFunction.setVisibility(View.VISIBLE);
                    }
                }, 200);

            }
            isFoucs = false;
        } else {
            mChatMoreFunction.setVisibility(View.GONE);
            mChatLongclickVoice.setVisibility(View.GONE);
            mChatEtMessage.setVisibility(View.VISIBLE);

            mChatEtMessage.setFocusable(true);
            mChatEtMessage.setFocusableInTouchMode(true);
            mChatEtMessage.requestFocus();
            mChatEtMessage.findFocus();
            // The forced show is called without a null check, so this branch assumes initView has
            // already set mInputMethodManager.
            mInputMethodManager.showSoftInput(mChatEtMessage, InputMethodManager.SHOW_FORCED);
            isFoucs = true;
        }
    }


    /**
     * Returns from voice mode to text mode. It hides the panel, the hold-to-talk label and the
     * press icon, shows the mic icon and the input box, and forces the keyboard open on the box.
     */
    private void switchToText() {
        mChatMoreFunction.setVisibility(View.GONE);
        mChatLongclickVoice.setVisibility(View.GONE);
        mChatVoicePress.setVisibility(View.GONE);
        mChatVoiceNormal.setVisibility(View.VISIBLE);
        mChatEtMessage.setVisibility(View.VISIBLE);

        mChatEtMessage.setFocusable(true);
        mChatEtMessage.setFocusableInTouchMode(true);
        mChatEtMessage.requestFocus();
        mChatEtMessage.findFocus();
        mInputMethodManager.showSoftInput(mChatEtMessage, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Enters voice mode by hiding the input box and panel, showing the hold-to-talk label, and
     * closing the keyboard. It sets isFoucs to false, so the next add tap takes the restore
     * branch.
     */
    private void switchToVoice() {
        mChatVoiceNormal.setVisibility(View.GONE);
        mChatEtMessage.setVisibility(View.GONE);
        mChatMoreFunction.setVisibility(View.GONE);
        mChatVoicePress.setVisibility(View.VISIBLE);
        mChatLongclickVoice.setVisibility(View.VISIBLE);
        hideSoftInput();
        isFoucs = false;

    }

    /**
     * Uses the window token of the input box, so it works wherever focus currently is. It does
     * nothing before initView has set the manager.
     */
    private void hideSoftInput() {
        if (mInputMethodManager != null && mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(mChatEtMessage.getWindowToken(), 0);
        }
    }


    //点击输入框时，只能输入
    private void inputMsg() {
        // Tapping the input box always closes the panel and reopens the keyboard, but leaves
        // isFoucs unchanged.
        mChatMoreFunction.setVisibility(View.GONE);

        mChatEtMessage.setFocusable(true);
        mChatEtMessage.setFocusableInTouchMode(true);
        mChatEtMessage.requestFocus();
        mChatEtMessage.findFocus();
        mInputMethodManager.showSoftInput(mChatEtMessage, InputMethodManager.SHOW_FORCED);
    }



    /**
     * Public reset of the bottom bar: shows add-other and the mic icon, hides send and the
     * keyboard. isFoucs goes back to true only when the panel was open, so the next add tap opens
     * it again.
     */
    public void hideFunctionLayout() {
        mChatAddOther.setVisibility(View.VISIBLE);
        mChatSend.setVisibility(View.GONE);
        mChatVoiceNormal.setVisibility(View.VISIBLE);

        hideSoftInput();
        if (mChatMoreFunction.getVisibility() == View.VISIBLE) {
            mChatMoreFunction.setVisibility(View.GONE);
            isFoucs = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard after the default back handling, then calls finish.
        super.onBackPressed();
        hideSoftInput();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in initView, so msgList and the adapter are not updated
        // after destroy.
        ObserverHelper.getInstance("app_home_tab_msg").destroyObserver(msgObserver);
        hideSoftInput();
    }

    /**
     * Resolves a URI to a file path. A null URI gives null, and a missing or file scheme gives the
     * URI path. A content scheme queries the media DATA column and reads the first row. Any other
     * scheme, an empty cursor or a missing column gives null. The cursor is closed whenever the
     * query returns one.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    @Override
    protected void onResume() {
        // Set before the superclass call, so the flag is already true while resume processing
        // runs.
        bIsMessageHolder = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        bIsMessageHolder = false;
        super.onPause();
    }

}
