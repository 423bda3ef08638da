/*
 * Implements the personal-center screen: it shows a login prompt or the signed-in user's name and
 * avatar, and routes taps to login, profile, order, chat, settings and share screens. The login
 * state comes from the token stored in SpUtil. isShowName fetches the user info on a background
 * thread and posts the view updates back to the UI thread. Tapping the avatar while signed in runs
 * a chain: a camera or gallery pick, then onActivityResult, startPhotoZoom, setPicToView and
 * getUserPhoto. That final step uploads the cropped image and posts LOGIN_SUCCESS so the profile
 * reloads. An EventBus subscription and a logout observer keep the display in step with login and
 * logout elsewhere in the app.
 */
package com.jalnevio.lighten.ui.fragment.me_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.ui.activity.EditMyDataActivity;
import com.jalnevio.lighten.ui.activity.ObtainOfferActivity;
import com.jalnevio.lighten.ui.activity.SettingActivity;
import com.jalnevio.lighten.ui.activity.TelephoneActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.FileUtil;
import com.jalnevio.lighten.utils.NetWorkUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.CircleImageView;
import com.jalnevio.lighten.view.SelectPicPopupWindow;
import com.jalnevio.lighten.view.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/***
 * 描述：个人中心页面
 */

public class MyFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout mMyLayoutLogin;
    private TextView mLogin;
    private TextView mName;
    private RelativeLayout mMyfragmentOrderLayout,
            mMyfragmentChatLayout,
            mMyfragmentSettingLayout,
            mMyfragmentShareLayout;
    private LinearLayout mMyLayoutUserName;
    private EditText mAmend;
    private View mView;
    private CircleImageView mMyfragmentPic;
    private TextView setting;
    private InputMethodManager mInputMethodManager;
    private Map<String, String> mNameMap;
    private UserBean mUserBean;
    private String mUserUrl;
    /**
     * Token cached from SpUtil by initData and initView. It is cleared on a LOGIN_OUT event,
     * passed to postBeanData when user info loads, and sent as the Authorization header of the
     * avatar upload.
     */
    private String mToken;
    private Map<String, String> mUserMap;
    public static final String WECHAT_OFFICIAL_ACCOUNT = "示例公众号";
    private AlertDialog mUserNameDialog;
    private String mNameUrl;
    /**
     * The camera writes its photo under this name at the external storage root, and the
     * REQUESTCODE_TAKE branch of onActivityResult rebuilds the same path to read it back.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    /* 请求识别码 */
    private static final int REQUESTCODE_TAKE = 1;// 相机拍照
    private static final int REQUESTCODE_PICK = 0;// 相册选图
    private static final int REQUESTCODE_CUTTING = 2;// 图片裁切
    /**
     * Cropped bitmap taken from the crop result's "data" extra in setPicToView; getUserPhoto
     * compresses this same bitmap into the file it uploads.
     */
    private Bitmap mPhoto;
    private Drawable mDrawable;
    private String mUrlpath;
    private static final String TAG = "MyFragment";
    /**
     * Shown by setPicToView just before the upload starts, and dismissed by the upload callback on
     * both a response and an error.
     */
    protected ProgressDialog pd;
    private SelectPicPopupWindow menuWindow;
    /**
     * Upload endpoint that getUserPhoto posts the multipart avatar file to.
     */
    private String imgUrl = ContentUtil.BASE_URL + "uploadFilePic.do";
    public static final String WECHATNUBER = "http://www.share.example/loadingpages/index.html";
    private ShareDialog mShareDialogs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused when the fragment's view is recreated, so
        // the layout is inflated only once per fragment instance, and this fragment registers for
        // MessageEvent delivery and the "app_home_logout_tips" channel once with it; onDestroy
        // removes both (the same observer instance, so mLogoutObserver must not be reassigned).
        if (mView == null) {
            EventBus.getDefault().register(this);
            mView = inflater.inflate(R.layout.fragment_my, container, false);
            ObserverHelper.getInstance("app_home_logout_tips").registerObserver(mLogoutObserver);
        }

        // Runs on every view creation, even when mView is reused. Views are therefore looked up
        // again, listeners are set again, and initData runs each time.
        initView(mView);
        return mView;
    }

    /**
     * 跟注册处关联,消息  分发
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        // Any message other than these two strings is ignored. getUserPhoto also posts
        // LOGIN_SUCCESS after a successful upload, so this handler reloads the user info then as
        // well.
        switch (msg.message) {
            case "LOGIN_SUCCESS":
                //重新请求数据
                initData();
                break;
            case "LOGIN_OUT":
                //未登陆状态下 显示默认
                mMyfragmentPic.setImageResource(R.mipmap.myfragment_deflut);
                mLogin.setText("请登录/注册");
                // Clearing only the field leaves the stored token in SpUtil; the next initData
                // call reads it again.
                mToken = null;
                break;
        }
    }


    private void initView(View view) {
        //实例化控件
        mMyfragmentPic = ((CircleImageView) view.findViewById(R.id.myfragment_pic));
        mMyLayoutLogin = ((RelativeLayout) view.findViewById(R.id.my_layout_login));
        mMyfragmentOrderLayout = ((RelativeLayout) view.findViewById(R.id.myfragment_order_layout));
        mMyfragmentChatLayout = ((RelativeLayout) view.findViewById(R.id.myfragment_chat_layout));
        mMyfragmentSettingLayout = ((RelativeLayout) view.findViewById(R.id.myfragment_setting_layout));
        mMyfragmentShareLayout = ((RelativeLayout) view.findViewById(R.id.myfragment_share_layout));

        mLogin = ((TextView) view.findViewById(R.id.myfragment_logintext));
        mName = ((TextView) view.findViewById(R.id.myfragment_editname));
        setting = ((TextView) view.findViewById(R.id.myfragment_setting));

        //点击事件
        mMyfragmentPic.setOnClickListener(this);
        mMyfragmentOrderLayout.setOnClickListener(this);
        mMyfragmentChatLayout.setOnClickListener(this);
        mMyfragmentSettingLayout.setOnClickListener(this);
        mMyfragmentShareLayout.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mName.setOnClickListener(this);
        setting.setOnClickListener(this);

        //输入法
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        mToken = SpUtil.getString(getContext(),ContentUtil.TOKEN_VALUE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A null or empty stored token means signed out, which shows the prompt at size 26.
        // Otherwise isShowName fetches the profile and sets size 16 once data arrives. This runs
        // from initView, onResume and the LOGIN_SUCCESS event.
        mToken = SpUtil.getString(getContext(),ContentUtil.TOKEN_VALUE);
        if (!TextUtils.isEmpty(mToken)) {
            isShowName();

        } else {
            mLogin.setText("请登录/注册");
            mLogin.setTextSize(26);
        }
    }

    //退出登录通知 处理
    private Observer mLogoutObserver = new Observer() {
        @Override
        public void dataChange(Object result) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示默认状态
                    hasNoDataStatus();
                }
            });
        }
    };

    /**
     * Same display as the signed-out branch of initData, but it leaves mToken and the avatar
     * untouched.
     */
    private void hasNoDataStatus() {
        mLogin.setText("请登录/注册");
        mLogin.setTextSize(26);
    }

    private void isShowName() {
        // The Authorization form field is read again from SpUtil, while the header sends mToken,
        // although initData has just loaded both from the same key.
        final String mCookie = SpUtil.getString(getContext(),ContentUtil.TOKEN_VALUE);
        mUserMap = new HashMap<>();
        mUserMap.put("Authorization", mCookie);
        mUserUrl = ContentUtil.BASE_URL + "getUserInfo.do";
        //开线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求数据 返回用户信息
                mUserBean = LoadData.getInstance().postBeanData(mUserUrl, UserBean.class, mUserMap, mToken);
                if (mUserBean != null){
                    if (null != mUserBean.getObj()){
                        //获取用户信息 然后显示不同名
                        final UserBean.ObjBean objBean = mUserBean.getObj();
                        Utils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                //获取到Name  显示name
                                if (!TextUtils.isEmpty(objBean.getCm_Name())) {
                                    mLogin.setText(objBean.getCm_Name());
                                    mLogin.setTextSize(16);
                                } else
                                    //无Name  显示手机号码，（中间四位隐藏）
                                {
                                    // Masks the middle four of eleven digits, e.g. "12345678901"
                                    // becomes "123****8901". A phone string that does not match
                                    // the pattern is shown unchanged.
                                    mLogin.setText(objBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                                    mLogin.setTextSize(16);
                                }
                                // Any exception while starting the avatar load is printed, and the
                                // name or phone text already set stays on screen.
                                try {
                                    //有头像显示headUrl
                                    if (!TextUtils.isEmpty(objBean.getFile_url())){
                                        // If the URL fails to load, Glide shows the default avatar
                                        // resource as the error image.
                                        Glide.with(getActivity()).load(objBean.getFile_url()).error(R.mipmap.myfragment_deflut).into(mMyfragmentPic);
                                    }else{
                                        //没头像显示默认
                                        mMyfragmentPic.setImageResource(R.mipmap.myfragment_deflut);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

            }
        }).start();
    }

    /**
     * 按钮的点击监听
     */
    @Override
    public void onClick(View v) {
        // Each branch that needs a signed-in user reads the token from SpUtil on every tap instead
        // of trusting mToken, so a token saved by another screen takes effect at once.
        switch (v.getId()) {
            //头像 & 名称 点击事件
            case R.id.myfragment_pic:
                // With a stored token the avatar opens the photo popup (upload path); without one
                // it falls through to the login screen below.
                if (!TextUtils.isEmpty(SpUtil.getString(getActivity(),ContentUtil.TOKEN_VALUE))){
                    menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
                    menuWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                }
            case R.id.myfragment_logintext:
            case R.id.myfragment_editname:
                // The login text and name text open profile editing with a stored token, otherwise
                // the phone login screen.
                if (!TextUtils.isEmpty(SpUtil.getString(getActivity(),ContentUtil.TOKEN_VALUE))){
                    startActivity(new Intent(getActivity(), EditMyDataActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), TelephoneActivity.class));
                }
                break;
            //设置
            case R.id.myfragment_setting:
                startActivity(new Intent(getContext(),SettingActivity.class));
                break;
            //收到的订单点击事件
            case R.id.myfragment_order_layout:
                if (!TextUtils.isEmpty(SpUtil.getString(getActivity(),ContentUtil.TOKEN_VALUE))){
                    startActivity(new Intent(getContext(),ObtainOfferActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), TelephoneActivity.class));
                }
                break;
            //在线客服-消息 点击事件
            case R.id.myfragment_chat_layout:
                // Connectivity is checked before the token, so without a network the user gets the
                // toast even when signed out.
                if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                    if (!TextUtils.isEmpty(SpUtil.getString(getActivity(), ContentUtil.TOKEN_VALUE))) {
                        startActivity(new Intent(getActivity(), ChatActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), TelephoneActivity.class));
                    }
                } else {
                    ToastUtil.showToast("请检查您的网络连接");
                }
                break;
            //关注微信 点击事件
            case R.id.myfragment_setting_layout:
                // Uses the android.text clipboard service to copy the account name constant, then
                // confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WECHAT_OFFICIAL_ACCOUNT);
                ToastUtil.showToast("已复制");
                break;
            //分享添加微信 点击事件
            case R.id.myfragment_share_layout:
                // A new dialog is built on each tap around the share page constant. The dialog
                // closes itself only when sharing completes; on error or cancel the listener does
                // nothing and the dialog stays open.
                mShareDialogs = new ShareDialog(getContext(), WECHATNUBER);
                mShareDialogs.setPlatformCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        mShareDialogs.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                mShareDialogs.show();
                break;
        }
    }



    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed before dispatching, so it closes for every button, including
            // ones that match no case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定调用相机拍照后的照片存储的路径（SD卡根目录）
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    // Because EXTRA_OUTPUT is set, the photo is read back from the file in
                    // onActivityResult rather than from the result Intent.
                    startActivityForResult(takeIntent, REQUESTCODE_TAKE);
                    break;

                case R.id.pickPhotoBtn:// 相册选择图片
                    //用ACTION_PICK从系统媒体库中取照片
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The gallery result carries the chosen image's Uri in the result Intent's
                    // data, which onActivityResult hands to the cropper.
                    startActivityForResult(pickIntent, REQUESTCODE_PICK);

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 当获得返回信息时回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by requestCode alone. For a pick, a null Intent makes data.getData()
        // throw a NullPointerException, which is caught and printed, so no crop starts. A crop
        // result with null data is skipped.
        switch (requestCode) {
            //如果是直接从相册获取
            case REQUESTCODE_PICK:
                try {
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                break;
            //如果是调用相机拍照时
            case REQUESTCODE_TAKE:
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                // Rebuilds the same file path the camera was told to write to and sends it to the
                // cropper.
                startPhotoZoom(Uri.fromFile(temp));
                break;
            //取得裁剪后的图片
            case REQUESTCODE_CUTTING:
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks for a square crop (aspect 1:1) scaled to 100 by 100 pixels. return-data is true, so
        // the cropped bitmap comes back in the result Intent's "data" extra, where setPicToView
        // reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        // With no extras nothing happens: no file is saved, no dialog appears and no upload
        // starts.
        if (extras != null) {
            mPhoto = extras.getParcelable("data");
            mDrawable = new BitmapDrawable(null, mPhoto);

            // The local copy is saved and its path stored under USER_PIC before the upload, so it
            // is kept whatever the upload outcome is.
            mUrlpath = FileUtil.saveFile(getContext(), "temphead.jpg", mPhoto);
            SpUtil.putString(getContext() , ContentUtil.USER_PIC , mUrlpath);
            // The progress dialog is shown before getUserPhoto is called; the upload callback
            // dismisses it.
            pd = ProgressDialog.show(getContext(), null, "正在上传图片，请稍候...");
            getUserPhoto();
        }
    }

    private void getUserPhoto() {
        // If getFile throws, the catch skips the rest of the try block. The request is then still
        // sent, with no "file" entry and with no Authorization or suffix header.
        Map<String, String> header = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        try {
            files.put("file", getFile(mPhoto));
            header.put("Authorization", mToken);
            header.put("suffix", "png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sends a multipart POST with the file map under the form name "files". The result is
        // handled in parseNetworkResponse, and because that returns null, onResponse receives null
        // and does nothing.
        OkHttpUtils.post()
                .url(imgUrl)
                .headers(header)
                .files("files", files)
                .build()
        .execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                pd.dismiss();//进度条消失
                // The body is read once as a string and parsed as JSON before switching to the
                // main thread for the view work.
                final String json = response.body().string();
                final JSONObject jsonObject = new JSONObject(json);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The status is read as a string, so "200" and a numeric 200 both match.
                        if (jsonObject.optString("status").equals("200")){
                            Bitmap bm = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 1;
                            // "obj" holds the uploaded image's URL. After it is loaded into the
                            // avatar, LOGIN_SUCCESS is posted, so onEventMainThread runs initData
                            // and reloads the user info.
                            final String mImagUrl = jsonObject.optString("obj");
                            Glide.with(getContext()).load(mImagUrl).error(R.mipmap.myfragment_deflut).into(mMyfragmentPic);
                            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
                        }else{
                            Log.e("TAG", jsonObject.optString("status"));
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                pd.dismiss();//进度条消失
                ToastUtil.showToast("上传失败，请检查网络");
            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });

    }

    //把bitmap转换成 file
    public static File getFile(Bitmap bm) throws IOException {
        String path = getSDPath() + "/displaycloud/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + "img.png");
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        // Bitmap类有compress将图片压缩为指定类型，
        // 指定压缩后是什么格式、压缩质量，将压缩后的图片存在一个指定的输出流里面，
        // 最后调用flush和close方法将流中相关的数据存储起来
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * Returns the external storage root path when the media state is MEDIA_MOUNTED.
     */
    public static String getSDPath() {
        File sdDir = null;
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    @Override
    public void onResume() {
        // Re-reads the token on every resume, so coming back from the login or edit screens
        // refreshes the name and avatar.
        initData();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made once in onCreateView. The same mLogoutObserver instance
        // must be passed here for the removal to match.
        ObserverHelper.getInstance("app_home_logout_tips").destroyObserver(mLogoutObserver);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
