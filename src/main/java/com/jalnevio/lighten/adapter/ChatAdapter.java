/*
 * Binds a list of chat messages to RecyclerView rows, choosing one of six row layouts from each
 * message's direction (received messages get the hantu layouts, sent ones the user layouts) and
 * its type (text, voice or image). getItemViewType picks the type code, onCreateViewHolder
 * inflates the matching layout into a holder, and onBindViewHolder fills it, hiding the time
 * header when a message comes within two minutes of the one before it. All voice rows share one
 * MediaPlayer, one AnimationDrawable, isPlaying and playMsgId: playVoice sets them, and
 * stopPlayVoice clears them and refreshes every row. Image rows add their path or URL to mPicList
 * on a worker thread, then size the picture to the bitmap on the main thread and open
 * ImageShowAcitivty when tapped.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.ui.activity.ImageShowAcitivty;
import com.jalnevio.lighten.utils.HBDateUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.view.BubbleImageView;
import com.jalnevio.lighten.view.CircleImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Voice bubble width bounds, as fractions of the screen width: a 0-second clip gets
     * VOICE_MIN_LENTH of the width and a 60-second clip gets VOICE_MAX_LENTH, with linear growth
     * in between.
     */
    private static final float VOICE_MAX_LENTH = 0.53f;
    private static final float  VOICE_MIN_LENTH = 0.2f;
    /**
     * Applied to both screen height and screen width in setImageLayout, so the cap on the longer
     * side of a picture depends on its orientation.
     */
    private static final float  IMAGE_MAX_HEIGHTORWIDTH = 0.3f;//图片最大宽高
    private static final int VIEWTPYE_HANTU_TEXT = 100;//前面的文字item
    private static final int VIEWTPYE_HANTU_VOICE = 200;//前面的语音item
    private static final int VIEWTPYE_HANTU_IMAGE = 300;//前面的图片
    private static final int VIEWTPYE_USER_TEXT = 400;//后面的文字item
    private static final int VIEWTPYE_USER_VOICE = 500;//后面的语音item
    private static final int VIEWTPYE_USER_IMAGE = 600;//后面的图片
    private static final int DEFULT = 110;
    private Context context;


    /**
     * Avatar source loaded into the user (sent) text, voice and image rows; when it fails to load,
     * Glide shows each row's own fallback image instead.
     */
    private String urlPic;
    /**
     * Read by position on every bind, type lookup and count, so the caller must notify the adapter
     * after changing it.
     */
    private List<EMMessage> list;


    //屏幕宽高
    private int screenWidth = 0;
    /**
     * Both screen sizes are read once in the constructor and not read again, so bubble widths and
     * picture caps keep the size the screen had when the adapter was built.
     */
    private int screenHeight = 0;

    /**
     * Shared by every image row and handed whole to ImageShowAcitivty; new entries go to the
     * front, so the newest bound image has index 0.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//存放图片

    /**
     * 音频文件
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 语音动画
     */
    private AnimationDrawable mVoiceAnimation;
    /**
     * 音频 turn
     */
    public boolean isPlaying = false;
    /**
     * Kept per adapter, like the player and the animation it stops. It is null whenever isPlaying
     * is false.
     */
    public String playMsgId;

    // 语音 点击 回调
    private ChatAdapterDelegate delegate;

    /**
     * Callback hooks the hosting screen can register through setDelegate for voice row click,
     * retry and long click.
     */
    public interface ChatAdapterDelegate{
        // 语音点击
        void wechatItemClickAction(EMMessage msg, int position);
        // 重试语音
        void wechatItemRetryButtonClickAction( EMMessage msg, int position);
        // 语音长按
        void wechatItemLongClickAction(EMMessage msg, int position);
    }

    /**
     * Only one delegate is kept; a second call replaces the first.
     */
    public void setDelegate(ChatAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * urlPic is kept for the avatars of sent rows; the list is kept by reference, not copied.
     */
    public ChatAdapter(List<EMMessage> list, Context context, String urlPic) {
        this.list = list;
        this.context = context;
        this.urlPic = urlPic;
        // The WindowManager display size is taken as the screen size for every later width and
        // height calculation.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the six codes, since the default branch creates
        // no holder.
        RecyclerView.ViewHolder viewHolder = null;

        // Each case inflates its layout with parent but attachToRoot false, which lets
        // RecyclerView add the view itself.
        switch (viewType) {
            case VIEWTPYE_HANTU_TEXT:
                View serverTxtView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_text_hantu, parent, false);
                viewHolder = new TextHantuChatHolder(serverTxtView);
                // A tap anywhere on a row closes the ChatActivity function panel; other hosting
                // contexts ignore the tap.
                serverTxtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            // The voice row's root listener only closes the panel; playback is wired to the inner
            // level layout in onBindViewHolder.
            case VIEWTPYE_HANTU_VOICE:
                View serverVoiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_voice_hantu, parent, false);
                viewHolder = new VoiceHantuChatHolder(serverVoiceView);
                serverVoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            case VIEWTPYE_HANTU_IMAGE:
                // Received pictures use the hantu image layout; its picture tap is set up later in
                // onBindViewHolder.
                View serverImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_image_hantu, parent, false);
                viewHolder = new ImageHantuChatHolder(serverImageView);
                serverImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            case VIEWTPYE_USER_TEXT:
                // Sent text rows get the same panel-closing tap as every other row type.
                View userTxtView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_text_user, parent, false);
                viewHolder = new TextUserChatHolder(userTxtView);
                userTxtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            case VIEWTPYE_USER_VOICE:
                // Sent voice rows also close the panel on a tap of the root, separate from the
                // play listener bound later.
                View userVoiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_voice_user, parent, false);
                viewHolder = new VoiceUserChatHolder(userVoiceView);
                userVoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            case VIEWTPYE_USER_IMAGE:
                // Sent picture rows get the panel-closing root tap; the picture itself gets its
                // own listener during binding.
                View userImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wechatcell_image_user, parent, false);
                viewHolder = new ImageUserChatHolder(userImageView);
                userImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof ChatActivity) {
                            ((ChatActivity)context).hideFunctionLayout();
                        }
                    }
                });
                break;
            default:
                break;
        }
        // RecyclerView calls getItemViewType first, so viewType is always one of the codes it
        // returns.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //处理  相邻 两个item  时间差小于2分钟 就不显示时间
        boolean bIsShowTime = true;
        if (position > 0) {
            // Example: messages at 10:00:00 and 10:01:30 are 90,000 ms apart, which is not over
            // 120,000, so the second hides its time; at 10:02:01 the gap is 121,000 and it shows.
            // abs() makes the order of the two times irrelevant.
            if (Math.abs(list.get(position - 1).getMsgTime() - list.get(position).getMsgTime()) > 2 * 60 * 1000) {
                bIsShowTime = true;
            } else {
                bIsShowTime = false;
            }
        }
        // Final so the click listeners and background runnables created below can capture it.
        final EMMessage emMessage = list.get(position);

        // The holder's class, set by onCreateViewHolder from getItemViewType, decides which body
        // type is read from the message.
        if(holder instanceof TextHantuChatHolder) {
            final TextHantuChatHolder newHolder = (TextHantuChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellHantuTextTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellHantuTextTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                // GONE rather than INVISIBLE removes the header's space, and setting it on every
                // bind clears state left by a recycled holder.
                newHolder.cellHantuTextTimeRelativelayout.setVisibility(View.GONE);
            }


            //拿到文字消息
            EMTextMessageBody emMessageBody = (EMTextMessageBody) emMessage.getBody();
            String message = emMessageBody.getMessage();

            // Received text rows set no avatar; only the time and message text are bound.
            newHolder.cellHantuTextContextTextview.setText(message);


        }else if (holder instanceof TextUserChatHolder){

            // Sent text rows are also what getItemViewType falls back to for message types it does
            // not recognize.
            final TextUserChatHolder newHolder = (TextUserChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellUserTextTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellUserTextTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                newHolder.cellUserTextTimeRelativelayout.setVisibility(View.GONE);
            }

            // Glide ties the request to context and the target view, so a recycled holder's
            // earlier load is replaced by this one.
            Glide.with(context).load(urlPic).error(R.mipmap.chat_icon).into(newHolder.cellUserTextLogoImageview);

            //拿到文字消息
            EMTextMessageBody emMessageBody = (EMTextMessageBody) emMessage.getBody();
            String message = emMessageBody.getMessage();

            newHolder.cellUserTextContextTextview.setText(message);



        }else if (holder instanceof VoiceHantuChatHolder){

            final VoiceHantuChatHolder newHolder = (VoiceHantuChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellHantuVoiceTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellHantuVoiceTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                newHolder.cellHantuVoiceTimeRelativelayout.setVisibility(View.GONE);
            }


            // Final because the click listener below reads the local file path from it when
            // tapped.
            final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();

            // Clip length in seconds as the SDK reports it; it drives both the bubble width and
            // the label.
            final int msgTime = voiceBody.getLength();

            // Example on a 1080-pixel-wide screen with a 30-second clip: 0.2*1080 = 216, plus
            // 0.33*1080*30/60 ≈ 178, giving about 394 pixels; a 60-second clip gives about 572.
            // msgTime is not clamped, so longer clips keep widening past that.
            double voiceLength = VOICE_MIN_LENTH * screenWidth + (VOICE_MAX_LENTH - VOICE_MIN_LENTH) * screenWidth * msgTime / 60.0;

            ViewGroup.LayoutParams currentParams = newHolder.cellHantuVoiceLevelRelativelayout.getLayoutParams();

            // Only the width is changed; the height from the layout is kept.
            currentParams.width = (int)voiceLength;

            // Setting the params back is what makes the view request a new layout with the new
            // width.
            newHolder.cellHantuVoiceLevelRelativelayout.setLayoutParams(currentParams);

            newHolder.cellHantuVoiceDuringtimeTextview.setText(msgTime + " ''");

            // Resets the icon on every bind so a recycled row does not keep the playing state of
            // another message.
            newHolder.cellHantuVoiceAniotionImageView.setImageResource(R.drawable.play_voice_hantu);


            // Set on every bind, replacing the listener a recycled holder had, so the tap always
            // acts on this row's message.
            newHolder.cellHantuVoiceLevelRelativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shown for both a download still in progress and a failed one.
                    String downloadingHint = context.getResources().getString(R.string.Is_download_voice_click_later);
                    // Tapping the message already playing stops it and returns, so the same row
                    // toggles; tapping another row first stops the current clip and then goes on
                    // to play this one.
                    if (isPlaying) {
                        if (playMsgId != null && playMsgId.equals(emMessage.getMsgId())) {

                            stopPlayVoice(newHolder, emMessage);

                            return;
                        }else {

                            stopPlayVoice(newHolder, emMessage);
                        }
                    }
                    // Sent clips are recorded on the device, so their local path is played without
                    // checking download status; playVoice still returns silently if the file is
                    // gone.
                    if (emMessage.direct() == EMMessage.Direct.SEND) {  //发送的语音  本地地址
                        playVoice(voiceBody.getLocalUrl(),newHolder,emMessage);
                    } else {
                        // Received clips are played only after their attachment status is SUCCESS
                        // and the file is present on disk.
                        if (emMessage.status() == EMMessage.Status.SUCCESS) {  //下载语音 是否成功
                            final File file = new File(voiceBody.getLocalUrl());  //下载语音 本地地址
                            if (file.exists() && file.isFile()) { //文件是否存在
                                playVoice(voiceBody.getLocalUrl(),newHolder,emMessage);
                            } else {
                                // A missing file is only logged; the user gets no message.
                                EMLog.e("TAG", "file not exist");
                            }

                        } else if (emMessage.status() == EMMessage.Status.INPROGRESS) {
                            Toast.makeText(context, downloadingHint, Toast.LENGTH_SHORT).show();
                        } else if (emMessage.status() == EMMessage.Status.FAIL) {
                            Toast.makeText(context, downloadingHint, Toast.LENGTH_SHORT).show();
                            // downloadAttachment runs off the main thread; onPostExecute then runs
                            // on the main thread, where the refresh is allowed.
                            new AsyncTask<Void, Void, Void>(){
                                @Override
                                protected Void doInBackground(Void... params) {
                                    EMClient.getInstance().chatManager().downloadAttachment(emMessage);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    // Rebinds every row so the new status of this message is seen
                                    // on the next tap.
                                    notifyDataSetChanged();
                                }
                            }.execute();
                        }

                    }
                }
            });


        }else if (holder instanceof VoiceUserChatHolder){

            // Sent voice rows repeat the received voice logic, adding the avatar and using the
            // user view ids.
            final VoiceUserChatHolder newHolder = (VoiceUserChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellUserVoiceTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellUserVoiceTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                newHolder.cellUserVoiceTimeRelativelayout.setVisibility(View.GONE);
            }

            // Uses a different fallback image than the sent text and image rows.
            Glide.with(context).load(urlPic).error(R.mipmap.myfragment_deflut).into(newHolder.cellUserVoiceLogoImageview);

            // 获取当前语音信息
            final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();

            // 获取当前的语音 时长
            final int msgTime = voiceBody.getLength();


            // 根据语音时长 确定布局长度
            double voiceLength = VOICE_MIN_LENTH * screenWidth + (VOICE_MAX_LENTH - VOICE_MIN_LENTH) * screenWidth * msgTime / 60.0;

            // 获取原来的布局 大小设置
            ViewGroup.LayoutParams currentParams = newHolder.cellUserVoiceLevelviewRelativelayout.getLayoutParams();

            // 设置自己的大小
            currentParams.width = (int)voiceLength;

            // 重新赋值
            newHolder.cellUserVoiceLevelviewRelativelayout.setLayoutParams(currentParams);

            // 设置语音时长
            newHolder.cellUserVoiceDuringtimeTextview.setText(msgTime + " ''");



            // 点击监听
            newHolder.cellUserVoiceLevelviewRelativelayout.setOnClickListener(new View.OnClickListener() {
                // Same play, stop and download flow as the received voice rows, on this holder's
                // own views.
                @Override
                public void onClick(View view) {
                    // 语音未就绪 的字符串提示
                    String downloadingHint = context.getResources().getString(R.string.Is_download_voice_click_later);

                    // 判断当前是否正在播放音频文件
                    if (isPlaying) {

                        // 查看播放消息Id 是否当前 消息的ID
                        if (playMsgId != null && playMsgId.equals(emMessage.getMsgId())) {

                            // 停止当前的播放
                            stopPlayVoice(newHolder, emMessage);

                            // Returning here leaves the stopped message stopped instead of
                            // starting it again.
                            return;
                        }else {

                            // 正在播放其他语音 先停止
                            stopPlayVoice(newHolder, emMessage);

                        }
                    }

                    // 判断当前的  VoiceBody 是否本地语音
                    if (emMessage.direct() == EMMessage.Direct.SEND) {  //发送的语音  本地地址

                        // Sent clips go straight to playVoice, which checks that the file exists.
                        playVoice(voiceBody.getLocalUrl(),newHolder,emMessage);

                        // 如果是下载语音  本地地址
                    } else {

                        // 下载完成 播放
                        if (emMessage.status() == EMMessage.Status.SUCCESS) {

                            //声明语音文件
                            final File file = new File(voiceBody.getLocalUrl());

                            //查看文件是否存在
                            if (file.exists() && file.isFile()) { //文件是否存在

                                // 播放语音
                                playVoice(voiceBody.getLocalUrl(),newHolder,emMessage);
                            } else {

                                // 不存在  日志提示
                                EMLog.e("TAG", "file not exist");
                            }

                            // 下载状态 走这里 提醒
                        } else if (emMessage.status() == EMMessage.Status.INPROGRESS) {

                            // Nothing is started while the download is still running; the user is
                            // told to try again later.
                            Toast.makeText(context, downloadingHint, Toast.LENGTH_SHORT).show();
                        } else if (emMessage.status() == EMMessage.Status.FAIL) {

                            Toast.makeText(context, downloadingHint, Toast.LENGTH_SHORT).show();

                            // 异步线程下载文件
                            new AsyncTask<Void, Void, Void>(){
                                @Override
                                protected Void doInBackground(Void... params) {
                                    EMClient.getInstance().chatManager().downloadAttachment(emMessage);
                                    return null;
                                }
                                // 完成后刷新
                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    // Refreshing all rows redraws this message with its new
                                    // status.
                                    notifyDataSetChanged();
                                }
                            }.execute();
                        }

                    }
                }
            });


        }else if (holder instanceof ImageUserChatHolder){

            // Final because the background and main thread runnables below both reach its views.
            final ImageUserChatHolder newHolder = (ImageUserChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellUserImageTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellUserImageTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                newHolder.cellUserImageTimeRelativelayout.setVisibility(View.GONE);
            }

            // Avatar for sent pictures uses the chat_icon fallback, like sent text rows.
            Glide.with(context).load(urlPic).error(R.mipmap.chat_icon).into(newHolder.cellUserImageLogoImageview);

            // The body is read off the main thread; every view change is then sent back to the
            // main thread, since views may only be touched there.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    final EMImageMessageBody messageBody = (EMImageMessageBody) emMessage.getBody();

                    // Sent pictures use the thumbnail file on the device, which becomes both the
                    // display source and the key in mPicList.
                    final String LocalURL = messageBody.thumbnailLocalPath();
                    // contains() keeps rebinding the same row from adding it twice; add(0, ...)
                    // puts each new entry at the front, shifting older ones back by one.
                    if (!mPicList.contains(LocalURL)) {
                        mPicList.add(0,LocalURL);
                    }

                    Log.e("TAG",LocalURL+"********");

                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loads the picture and sizes the view to it once the bitmap is ready.
                            setImageLayout(newHolder.cellUserImagePictureImageview,LocalURL);

                            newHolder.cellUserImagePictureImageview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The viewer gets the whole shared list and this picture's
                                    // index in it, looked up at tap time so later inserts at the
                                    // front are counted.
                                    Intent intent = new Intent(context, ImageShowAcitivty.class);
                                    intent.putExtra("list",mPicList);
                                    intent.putExtra("position",mPicList.indexOf(LocalURL));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });


                }
            });








        }else if (holder instanceof ImageHantuChatHolder){

            // Received picture rows mirror sent ones but load a URL and set no avatar.
            final ImageHantuChatHolder newHolder = (ImageHantuChatHolder) holder;

            if (bIsShowTime == true) {

                //设置实时时间
                newHolder.cellHantuImageTimeTextview.setText(getShowTime(emMessage.getMsgTime()));
                newHolder.cellHantuImageTimeRelativelayout.setVisibility(View.VISIBLE);//显示时间

            } else {

                newHolder.cellHantuImageTimeRelativelayout.setVisibility(View.GONE);
            }

            // Runs the same worker-to-main-thread sequence as the sent picture rows.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {

                    EMImageMessageBody messageBody = (EMImageMessageBody) emMessage.getBody();
                    // Received pictures are shown from their remote thumbnail URL, so mPicList can
                    // hold both device paths and URLs.
                    final String thumbnailUrl = messageBody.getThumbnailUrl();
                        Log.e("TAG",thumbnailUrl+"*****###********");
                    // The URL is the key: one already listed is not added again, and a new one
                    // goes to index 0.
                    if (!mPicList.contains(thumbnailUrl)) {
                        mPicList.add(0,thumbnailUrl);
                    }
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            setImageLayout(newHolder.cellHantuImagePictureImageview,thumbnailUrl);

                            newHolder.cellHantuImagePictureImageview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ImageShowAcitivty.class);
                                    intent.putExtra("list",mPicList);
                                    // indexOf at tap time gives the current position of this URL
                                    // in the shared list.
                                    intent.putExtra("position",mPicList.indexOf(thumbnailUrl));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });



                }
            });






        }
    }


    /**
     * Loads url as a bitmap and, when it arrives, scales the view so the longer side fills its cap
     * and the other side keeps the aspect ratio.
     */
    private void setImageLayout(final ImageView img, String url){

        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The view's existing params are changed in place and set back below.
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                int bw = resource.getWidth();
                int bh = resource.getHeight();
                // Caps are fractions of the screen sizes taken in the constructor.
                float  maxh = screenHeight*IMAGE_MAX_HEIGHTORWIDTH;
                float  maxw = screenWidth*IMAGE_MAX_HEIGHTORWIDTH;
                // Example on a 1080x1920 screen: caps are 324 wide and 576 high. A 400x300 bitmap
                // takes this branch, giving 324 by 300*324/400 = 243; a square one also lands
                // here.
                if(bw>=bh) {
                    layoutParams.width = (int)maxw;
                    layoutParams.height = (int)(bh*maxw/bw);//保持原比例;
                }else {
                    // Example: a 300x600 bitmap gets height 576 and width 300*576/600 = 288.
                    layoutParams.height = (int)maxh;
                    layoutParams.width = (int)(bw*maxh/bh);//保持原比例;

                }
                img.setLayoutParams(layoutParams);
                // The bitmap is set directly because SimpleTarget does not set it on any view
                // itself.
                img.setImageBitmap(resource);
            }
        });
    }


    /**
     *  播放语音   动画显示
     * */
    private void showAnimation(RecyclerView.ViewHolder newHolder, EMMessage emMessage) {

        // Direction decides which holder class newHolder is cast to, matching the row types from
        // getItemViewType.
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            ((VoiceHantuChatHolder)newHolder).cellHantuVoiceAniotionImageView.setImageResource(R.drawable.play_voice_hantu);
            // Setting the resource again gives a fresh drawable; its getDrawable result is cast to
            // AnimationDrawable and kept in the shared field so stopPlayVoice can stop it.
            mVoiceAnimation = (AnimationDrawable) ((VoiceHantuChatHolder)newHolder).cellHantuVoiceAniotionImageView.getDrawable();

        } else {
            ((VoiceUserChatHolder)newHolder).cellUserVoiceAniotionImageView.setImageResource(R.drawable.play_voice_user);
            mVoiceAnimation = (AnimationDrawable) ((VoiceUserChatHolder)newHolder).cellUserVoiceAniotionImageView.getDrawable();
        }
        // Started only after the player has started, from the end of playVoice.
        mVoiceAnimation.start();
    }


    /**
     * 	// 播放语音
     * isPlaying = true ;
     * @param filePath 语音文件路径
     */
    public void playVoice(String filePath, final RecyclerView.ViewHolder newHolder, final EMMessage message) {
        // A missing file ends the call before any shared state changes, so isPlaying and playMsgId
        // keep their values.
        if (!(new File(filePath).exists())) {
            return;
        }
        // Set before preparing so the click listeners can tell which message this clip belongs to.
        playMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();
        // The clip goes through the speaker in call mode on the voice call stream; these audio
        // settings are applied before the player is prepared and are not changed back in the shown
        // code.
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        try {
            // prepare() is synchronous, so the file is fully ready before start() and before
            // isPlaying is set.
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            // When the clip ends by itself, the player is released and the field set to null
            // before stopPlayVoice, so its null check skips stopping an already released player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // 监听 播放完成
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    stopPlayVoice(newHolder, message);
                }

            });
            // isPlaying becomes true only after a successful prepare; an exception skips it and
            // the animation.
            isPlaying = true;
            mMediaPlayer.start();
            showAnimation(newHolder, message);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /*
     *  停止音频文件播放
     */
    public void stopPlayVoice(RecyclerView.ViewHolder newHolder, EMMessage message) {
        // 停止动画
        mVoiceAnimation.stop();

        // 显示 同动画一样的背景图片
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            ((VoiceHantuChatHolder)newHolder).cellHantuVoiceAniotionImageView.setImageResource(R.drawable.wechatvoice3);
        } else {
            ((VoiceUserChatHolder)newHolder).cellUserVoiceAniotionImageView.setImageResource(R.mipmap.wechatvoice4);
        }
        // 停止 播放显示
        if (mMediaPlayer != null) {
            // stop() then release() frees this player; the field keeps the released object until
            // playVoice makes a new one or the completion listener clears it.
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        // 设置标识 语音未播放
        isPlaying = false;

        // Clearing the id and the flag together marks that no voice message is playing. The
        // refresh that follows redraws every row's icon.
        playMsgId = null;

        // 刷新  同步状态
        notifyDataSetChanged();
    }

    // ----------------------------
    // 前面的文字item
    final class TextHantuChatHolder extends RecyclerView.ViewHolder {

        //整个Item布局
        public RelativeLayout cellHantuTextContextRelativelayout;
        //时间
        public TextView cellHantuTextTimeTextview;
        /**
         * Wraps the time text; its visibility is what onBindViewHolder switches to show or hide
         * the time.
         */
        public RelativeLayout cellHantuTextTimeRelativelayout;
        //头像
        public ImageView cellHantuTextLogoImageview;
        //文字内容
        public TextView cellHantuTextContextTextview;


        /**
         * Looks up each view once by id, so binding does not search the row again.
         */
        public TextHantuChatHolder(View itemView) {
            super(itemView);

            cellHantuTextContextRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_text_context_relativelayout);
            cellHantuTextTimeTextview = (TextView) itemView.findViewById(R.id.cell_hantu_text_time_textview);
            cellHantuTextTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_text_time_relativelayout);
            cellHantuTextLogoImageview = (ImageView) itemView.findViewById(R.id.cell_hantu_text_logo_imageview);
            cellHantuTextContextTextview = (TextView) itemView.findViewById(R.id.cell_hantu_text_context_textview);
        }
    }

    //后面的文字item
    final class TextUserChatHolder extends RecyclerView.ViewHolder {

        //时间
        TextView cellUserTextTimeTextview;
        /**
         * Visibility of this layout controls whether the time shows on sent text rows.
         */
        RelativeLayout cellUserTextTimeRelativelayout;
        //头像
        CircleImageView cellUserTextLogoImageview;
        //文字内容
        TextView cellUserTextContextTextview;
        //背景布局
        RelativeLayout cellUserTextBgviewRelativelayout;

        /**
         * Views are found by the ids of the sent text layout; the bound fields are the time,
         * avatar and text.
         */
        TextUserChatHolder(View itemView) {
            super(itemView);

            cellUserTextTimeTextview = (TextView) itemView.findViewById(R.id.cell_user_text_time_textview);
            cellUserTextTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_text_time_relativelayout);
            cellUserTextLogoImageview = (CircleImageView) itemView.findViewById(R.id.cell_user_text_logo_imageview);
            cellUserTextContextTextview = (TextView) itemView.findViewById(R.id.cell_user_text_context_textview);
            cellUserTextBgviewRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_text_bgview_relativelayout);

        }
    }

    //前面的语音消息VoiceHantuChatHolder
    final class VoiceHantuChatHolder extends RecyclerView.ViewHolder{


        TextView cellHantuVoiceTimeTextview;
        /**
         * Hidden on bind when this message comes within two minutes of the previous one.
         */
        RelativeLayout cellHantuVoiceTimeRelativelayout;

        ImageView cellHantuVoiceLogoImageview;
        /**
         * The clickable bubble whose width grows with the clip length.
         */
        RelativeLayout cellHantuVoiceLevelRelativelayout;
        ImageView cellHantuVoiceAniotionImageView;
        TextView cellHantuVoiceDuringtimeTextview;

        /**
         * Finds the received voice views by id; the logo view is found but not set during binding.
         */
        VoiceHantuChatHolder(View itemView) {
            super(itemView);

            cellHantuVoiceTimeTextview = (TextView) itemView.findViewById(R.id.cell_hantu_voice_time_textview);
            cellHantuVoiceTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_voice_time_relativelayout);
            cellHantuVoiceLogoImageview = (ImageView) itemView.findViewById(R.id.cell_hantu_voice_logo_imageview);
            cellHantuVoiceLevelRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_voice_level_relativelayout);
            cellHantuVoiceAniotionImageView = (ImageView) itemView.findViewById(R.id.cell_hantu_voice_aniotion_imageview);
            cellHantuVoiceDuringtimeTextview = (TextView) itemView.findViewById(R.id.cell_hantu_voice_duringtime_textview);

        }
    }

    //后面的语音消息
    final class VoiceUserChatHolder extends RecyclerView.ViewHolder{

        TextView cellUserVoiceTimeTextview;
        /**
         * Wraps the time text of sent voice rows.
         */
        RelativeLayout cellUserVoiceTimeRelativelayout;
        //头像
        CircleImageView cellUserVoiceLogoImageview;
        //语音级别
        RelativeLayout cellUserVoiceLevelviewRelativelayout;
        //语音播放动画
        ImageView cellUserVoiceAniotionImageView;
        //语音时长
        TextView cellUserVoiceDuringtimeTextview;

        /**
         * Finds the sent voice views by id for onBindViewHolder and the play helpers.
         */
        public VoiceUserChatHolder(View itemView) {
            super(itemView);

            cellUserVoiceTimeTextview = (TextView) itemView.findViewById(R.id.cell_user_voice_time_textview);
            cellUserVoiceTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_voice_time_relativelayout);
            cellUserVoiceLogoImageview = (CircleImageView) itemView.findViewById(R.id.cell_user_voice_logo_imageview);
            cellUserVoiceLevelviewRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_voice_level_relativelayout);
            cellUserVoiceAniotionImageView = (ImageView) itemView.findViewById(R.id.cell_user_voice_aniotion_imageview);

            cellUserVoiceDuringtimeTextview = (TextView) itemView.findViewById(R.id.cell_user_voice_duringtime_textview);

        }
    }

        //后面的图片信息item
    final class ImageUserChatHolder extends RecyclerView.ViewHolder{


        //时间
        RelativeLayout cellUserImageRelativelayout;
        TextView cellUserImageTimeTextview;
        /**
         * Visibility of this layout controls whether the time shows on sent picture rows.
         */
        RelativeLayout cellUserImageTimeRelativelayout;
        //头像
        CircleImageView cellUserImageLogoImageview;
        //消息图片
        BubbleImageView cellUserImagePictureImageview;

        /**
         * Finds the sent picture views by id; the picture is a BubbleImageView that setImageLayout
         * resizes.
         */
        public ImageUserChatHolder(View itemView) {
            super(itemView);


            cellUserImageRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_image_relativelayout);
            cellUserImageTimeTextview = (TextView) itemView.findViewById(R.id.cell_user_image_time_textview);
            cellUserImageTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_user_image_time_relativelayout);
            cellUserImageLogoImageview = (CircleImageView) itemView.findViewById(R.id.cell_user_image_logo_imageview);
            cellUserImagePictureImageview = (BubbleImageView) itemView.findViewById(R.id.cell_user_image_picture_imageview);

        }
    }

        //前面的图片信息item
    final class ImageHantuChatHolder extends RecyclerView.ViewHolder{


        //时间
        RelativeLayout cellHantuImageRelativelayout;
        TextView cellHantuImageTimeTextview;
        /**
         * Visibility of this layout controls whether the time shows on received picture rows.
         */
        RelativeLayout cellHantuImageTimeRelativelayout;
        //头像
        ImageView cellHantuImageLogoImageview;
        //消息图片
        BubbleImageView cellHantuImagePictureImageview;

        /**
         * Finds the received picture views by id; only the time views and the picture are used
         * during binding.
         */
        public ImageHantuChatHolder(View itemView) {
            super(itemView);


            cellHantuImageRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_image_relativelayout);
            cellHantuImageTimeTextview = (TextView) itemView.findViewById(R.id.cell_hantu_image_time_textview);
            cellHantuImageTimeRelativelayout = (RelativeLayout) itemView.findViewById(R.id.cell_hantu_image_time_relativelayout);
            cellHantuImageLogoImageview = (ImageView) itemView.findViewById(R.id.cell_hantu_image_logo_imageview);
            cellHantuImagePictureImageview = (BubbleImageView) itemView.findViewById(R.id.cell_hantu_image_picture_imageview);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Messages matching no branch below keep this value and are shown with the sent text
        // layout.
        int type = VIEWTPYE_USER_TEXT;
        EMMessage emMessage = list.get(position);
        EMMessage.Type msgType = emMessage.getType();



        // Received TXT, VOICE and IMAGE map to the hantu codes 100, 200 and 300.
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {

            if (msgType.equals(EMMessage.Type.TXT)) {
                type = VIEWTPYE_HANTU_TEXT;
            } else if (msgType.equals(EMMessage.Type.VOICE)) {
                type = VIEWTPYE_HANTU_VOICE;
            }else if (msgType.equals(EMMessage.Type.IMAGE)){

                type = VIEWTPYE_HANTU_IMAGE;

            }
        }else if (emMessage.direct() == EMMessage.Direct.SEND){

            // Sent TXT, VOICE and IMAGE map to the user codes 400, 500 and 600.
            if (msgType.equals(EMMessage.Type.TXT)) {
                type = VIEWTPYE_USER_TEXT;
            }else {
                if(msgType.equals(EMMessage.Type.VOICE)) {
                    type = VIEWTPYE_USER_VOICE;
                }else if (msgType.equals(EMMessage.Type.IMAGE)) {
                    type = VIEWTPYE_USER_IMAGE;
                }
            }

        }
        return type;

    }

    @Override
    public int getItemCount() {
        // Count comes straight from the list, so it tracks the caller's list as of the last notify
        // call.
        return list.size();
    }

    /**
     * Turns a message time in milliseconds into the row's time label, using shorter forms for
     * recent dates.
     */
    private String getShowTime(long timestamp) {
        //消息日期
        Date date = new Date(timestamp);

        //根据date返回不同类型  显示不同格式的日期到客户端
        String formatStr = "yyyy年MM月dd日";
        String ret;
        // Today gives only the time, for example 14:20; yesterday gives the prefix 昨天 plus the
        // time.
        if (HBDateUtil.isToday(date)) {
            formatStr = "HH:mm";
            ret = HBDateUtil.getDateByFormat(timestamp, formatStr);
        } else if (HBDateUtil.isYesterday(date)) {
            formatStr = "HH:mm";
            ret = "昨天 " + HBDateUtil.getDateByFormat(timestamp, formatStr);
        } else if (HBDateUtil.isThisYear(date)) {
            formatStr = "MM月dd日 HH:mm";
            ret = HBDateUtil.getDateByFormat(timestamp, formatStr);
            // Only one leading zero is removed: 03月05日 14:20 becomes 3月05日 14:20, and the day
            // keeps its zero.
            if (ret.startsWith("0")) {
                ret = ret.substring(1);
            }

        } else {
            // Dates from earlier years show the full date with no time.
            ret = HBDateUtil.getDateByFormat(timestamp, formatStr);
        }
        return ret;

    }
}
