/*
 * Shows and edits the signed-in user's profile. On creation it fetches the stored profile on a
 * worker thread using the saved token, then fills the form on the UI thread; when no province is
 * saved it falls back to the device location for the city. The avatar flow goes from a popup to
 * the camera or gallery, then the system crop activity, then a multipart upload, with each step
 * chained by request codes in onActivityResult. Saving gathers the form into a parameter map and
 * posts it with the token header, closing the screen when the server answers status "200". A
 * LOGIN_SUCCESS event also closes the screen.
 */
package com.jalnevio.lighten.ui.activity;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.EditMyDataBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.FileUtil;
import com.jalnevio.lighten.utils.LocationUtils;
import com.jalnevio.lighten.utils.PermissionsUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.StringUtils;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.CircleImageView;
import com.jalnevio.lighten.view.SelectPicPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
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

/**
 * Description 我的资料 编辑界面
 */
public class EditMyDataActivity extends BaseActivity {

    /* 用来标识请求照相功能的activity */
    private static final int REQUESTCODE_TAKE = 1;

    /* 用来标识请求gallery的activity */
    private static final int REQUESTCODE_PICK = 0;

    /* 用来标识请求裁剪图片后的activity */
    private static final int REQUESTCODE_CUTTING = 2;

    /* 用来判断请求城市的activity */
    private static final int REQUESTCODE_CITY = 3;

    /* 用来判断请求小程序的activity */
    private static final int REQUESTCODE_MPROGRAM = 4;

    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

    /**
     * Masked phone number, filled from the fetched profile and never sent back on save.
     */
    @Bind(R.id.editmydata_phone)
    TextView editmydataPhone;
    /**
     * Open-months value, read back into cku_open_months on save.
     */
    @Bind(R.id.editdata_spinner_month)
    EditText editdataSpinnerMonth;
    @Bind(R.id.editdata_layout_save)
    LinearLayout editdataLayoutSave;
    @Bind(R.id.editdata_office_name)
    EditText editdataOfficeName;
    /**
     * Budget value, read into myBudget by upData and sent as cku_udget.
     */
    @Bind(R.id.editdata_budget)
    EditText editdataBudget;
    @Bind(R.id.mydata_pic)
    CircleImageView mydataPic;
    @Bind(R.id.data_username)
    EditText dataUsername;
    @Bind(R.id.rb_editmydata_wnmen)
    RadioButton rbEditmydataWnmen;
    @Bind(R.id.rb_editmydata_men)
    RadioButton rbEditmydataMen;
    @Bind(R.id.rg_editmydata_sex)
    RadioGroup rgEditmydataSex;
    /**
     * Shows the chosen or located city; its text is what upData sends as cku_province.
     */
    @Bind(R.id.editdata_cityname)
    TextView editdataCityname;
    @Bind(R.id.editdata_city_layout)
    LinearLayout editdataCityLayout;
    /**
     * Area value, sent as ckqp_acreage when not empty.
     */
    @Bind(R.id.editdata_areas)
    EditText editdataAreas;
    @Bind(R.id.editdata_arearigt)
    TextView editdataArearigt;
    @Bind(R.id.editdata_openabusiness)
    TextView editdataOpenabusiness;

    /**
     * Used only to hide the keyboard from dataUsername's window in onDestroy.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Gender code sent as cku_userGender: 1 for the men button, 2 for the other; it stays 1 until
     * the radio group reports a change.
     */
    private int sex = 1;
    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
    /**
     * mProvince and mCity hold the last city-picker result.
     */
    private String mProvince, mCity, mProgram;  // 城市、小程序
    /**
     * Read once in onCreate and sent as the Authorization value on the profile fetch, the save and
     * the avatar upload.
     */
    private String mToken; //令牌
    private UserBean mUserBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_data);
        // Binding must come before any use of the annotated views, including the listener set
        // below and the form filling in getData.
        ButterKnife.bind(this);
        PermissionsUtil.checkAndRequestPermissions(this);// 权限管理
        // Registered so onEventMainThread can close this screen after a login event; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //获取输入管理器
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //获取TOKEN
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);

        rgEditmydataSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a button, by the user or by getData, lands here, so sex always follows
                // the visible selection.
                switch (checkedId) {
                    case R.id.rb_editmydata_men:
                        sex = 1;
                        break;
                    case R.id.rb_editmydata_wnmen:
                        sex = 2;
                        break;
                }
            }
        });
        // Fetch runs last, after mToken is loaded, because the request carries it.
        getData();
    }
    /**
     * 获取用户数据
     */
    private Map<String, String> mUserMap;
    private String mUserUrl;

    /**
     * Posts the token to the profile endpoint on a plain thread because LoadData's call returns
     * its result directly; a null bean leaves the form empty. Views are only touched inside the
     * runOnUIThread block.
     */
    private void getData() {
        mUserMap = new HashMap<>();
        // The token travels both in this map and as the last argument of postBeanData.
        mUserMap.put("Authorization", mToken);
        mUserUrl = ContentUtil.BASE_URL + "getxxddUserAppInfo.do";
        new Thread(new Runnable() {
            @Override
            public void run() {
                editMyDataBean = LoadData.getInstance().postBeanData(mUserUrl, EditMyDataBean.class, mUserMap, mToken);
                if (null != editMyDataBean) {
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // A screen closed before the reply came has nothing left to fill, and
                            // Glide refuses to load for a destroyed activity.
                            if (isFinishing()) {
                                return;
                            }
                            EditMyDataBean.ObjBean objBean = editMyDataBean.getObj();//获取封装对象

                            // The regex keeps the first three and last four digits of an 11-digit
                            // run and stars the middle four, e.g. 12345678901 becomes 123****8901;
                            // text with no such run passes unchanged.
                            editmydataPhone.setText(objBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));//手机号码脱敏处理

                            if (!TextUtils.isEmpty(objBean.getFile_url()))
                                Glide.with(EditMyDataActivity.this).load(objBean.getFile_url()).error(R.mipmap.myfragment_deflut).into(mydataPic);
                            if (!TextUtils.isEmpty(objBean.getCku_userGender())) {
                                // Gender "2" checks the women button and any other non-empty
                                // value, "1" among them, checks the men button.
                                if (!"2".equals(objBean.getCku_userGender())) {
                                    rgEditmydataSex.check(R.id.rb_editmydata_men);
                                } else {
                                    rgEditmydataSex.check(R.id.rb_editmydata_wnmen);
                                }
                            }

                            dataUsername.setText(objBean.getCm_Name());

                            // With no saved province the city comes from device location, and its
                            // callback may arrive after the rest of the form is filled.
                            if (TextUtils.isEmpty(objBean.getCku_province())) {
                                //定位当前城市
                                LocationUtils.loadLocation(EditMyDataActivity.this, new LocationUtils.Callback() {
                                    @Override
                                    public void callback(Object strCity) { // 定位完成之后回调
                                        if (TextUtils.isEmpty(strCity.toString())) { //定位为空
                                            // An empty location result falls back to the
                                            // city_shanghai string resource.
                                            editdataCityname.setText(R.string.city_shanghai);//定位失败设置默认为上海
                                        } else {
                                            // Drops the last character of the located name, so a
                                            // four-character result keeps its first three.
                                            String cityStr = strCity.toString().substring(0, strCity.toString().length() - 1);
                                            editdataCityname.setText(cityStr); // 定位完成之后回调
                                        }
                                    }
                                });
                            } else {
                                editdataCityname.setText(objBean.getCku_province());
                            }
                            editdataOfficeName.setText(objBean.getOfficeName());
                            if (!TextUtils.isEmpty(objBean.getCkqp_acreage())) {
                                editdataAreas.setText(StringUtils.toIntString(objBean.getCkqp_acreage()));
                            }
                            editdataBudget.setText(objBean.getCku_udget());
                            editdataSpinnerMonth.setText(objBean.getCku_open_months());
                        }
                    });
                }
            }
        }).start();
    }

    // 修改头像 视图监听器
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup first, then launches the camera or gallery; each result returns to
        // onActivityResult under its own request code.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its photo to this fixed file at the external storage root,
                    // and the REQUESTCODE_TAKE branch reopens it by the same name.
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(takeIntent, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:// 相册选择图片
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        // Any LOGIN_SUCCESS message closes this screen.
        if (msg.message.equals("LOGIN_SUCCESS")) {
            finish();
        }
    }


    @OnClick({R.id.editdata_layout_save, R.id.editdata_cancel, R.id.editdata_save, R.id.mydata_pic, R.id.editdata_city_layout})
    public void onClick(View view) {
        // All three save-related ids, editdata_cancel included, submit through upData.
        switch (view.getId()) {
            case R.id.editdata_layout_save:
                upData();
                break;
            case R.id.editdata_cancel:
                upData();
                break;
            case R.id.editdata_save:
                upData();
                break;
            case R.id.mydata_pic:
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
                // 显示窗口
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            case R.id.editdata_city_layout:
                showCity();
                break;
        }
    }

    // 个人信息数据
    private Map<String, String> myDataMap;

    protected ProgressDialog uppd;
    /**
     * These snapshots are static, so they are shared across instances and outlive the activity;
     * each upData call overwrites them.
     */
    private static String userName, myCity, myOfficeName, myShopArea, myBudget, mySpinnerMonth;

    private final String mDataUrl = ContentUtil.BASE_URL + "updateXxddAppUserInfo.do";

    /**
     * Snapshots the form and builds the parameter map, then posts it with the token header. The
     * dialog shown first is dismissed by either callback.
     */
    public void upData() {
        uppd = ProgressDialog.show(this, null, "正在上传资料，请稍候...");

        userName = dataUsername.getText().toString();
        myCity = editdataCityname.getText().toString();
        myOfficeName = editdataOfficeName.getText().toString();
        myShopArea = editdataAreas.getText().toString();
        myBudget = editdataBudget.getText().toString();
        mySpinnerMonth = editdataSpinnerMonth.getText().toString();

        myDataMap = new HashMap<>();

        Map<String, String> myDataHeader = new HashMap<>();
        myDataMap.clear();
        myDataHeader.clear();

        myDataMap.put("cku_userGender", String.valueOf(sex));
        // cku_udget and cku_open_months default to 150 and 6 and are replaced below only when
        // their fields have text; other keys are left out when empty, so an empty name sends no
        // cm_Name.
        myDataMap.put("cku_udget", "150");
        myDataMap.put("cku_open_months", "6");

        if (!TextUtils.isEmpty(userName)) {
            myDataMap.put("cm_Name", userName);
        }
        if (!TextUtils.isEmpty(myCity)) {
            myDataMap.put("cku_province", myCity);
        }
        if (!TextUtils.isEmpty(myOfficeName)) {
            myDataMap.put("officeName", myOfficeName);
        }
        if (!TextUtils.isEmpty(myShopArea)) {
            myDataMap.put("ckqp_acreage", myShopArea);
        }
        if (!TextUtils.isEmpty(myBudget)) {
            myDataMap.put("cku_udget", myBudget);
        }
        if (!TextUtils.isEmpty(mySpinnerMonth)) {
            myDataMap.put("cku_open_months", mySpinnerMonth);
        }
        myDataHeader.put("Authorization", mToken);

        OkHttpUtils.post().url(mDataUrl)
                .headers(myDataHeader)
                .params(myDataMap)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(final Response response, int i) throws Exception {

                        // The dialog is dismissed before the body is read, so it closes even if
                        // parsing throws.
                        uppd.dismiss();
                        String enText = response.body().string();
                        final JSONObject jsonObject = new JSONObject(enText);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // opt returns the raw JSON value, so this matches only the string
                                // "200"; any other status, or none, is just logged and the screen
                                // stays open.
                                if ("200".equals(jsonObject.opt("status"))) {
                                    ToastUtil.showToast("上传成功");

                                    finish();//上传完成返回个人资料界面
                                } else {
                                    Log.e("TAG", jsonObject.optString("status"));
                                }
                            }
                        });
                        // All handling happens above, so onResponse receives null and does
                        // nothing.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        uppd.dismiss();
                        ToastUtil.showToast("上传失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Object o, int i) {

                    }
                });
    }

    /**
     * 跳转到城市选择
     */
    private void showCity() {
        Intent intent = new Intent(this, CityDataActivity.class);
        intent.putExtra("data", "city");
        startActivityForResult(intent, REQUESTCODE_CITY);
        overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
    }


    /**
     * 调用图库或照相
     * requestCode        请求码
     * resultCode       resultCode是setResult()的第一个参数,requestCode是startActivityForResult()的第一个参数
     * REQUESTCODE_TAKE   判断请求照相功能的activity，值为 1
     * REQUESTCODE_PICK   判断请求图库的activity，值为 0
     * REQUESTCODE_CUTTING  判断请求裁剪功能的activity，值为 2
     * REQUESTCODE_CITY   判断请求切换城市的activity，值为 3
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // A cancelled pick gives null data; the NullPointerException is caught and the
                    // crop step is skipped.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // Only a photo taken goes on; a cancelled camera wrote no file.
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    // Reopens the file the camera wrote through EXTRA_OUTPUT and hands it to the
                    // crop step.
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case REQUESTCODE_CITY:    //  选择城市之后回调
                // The city picker must return result code 3. The city name is shown when present,
                // else the province.
                if (resultCode == REQUESTCODE_CITY) {
                    //从Intent当中根据key取得value
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    if (mCity == null) {
                        editdataCityname.setText(mProvince);
                    } else {
                        editdataCityname.setText(mCity);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the view's window token is still valid, before the base class
        // tears the window down.
        mInputMethodManager.hideSoftInputFromWindow(dataUsername.getWindowToken(), 0);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a square 100x100 crop returned inline (return-data),
        // which setPicToView reads from the "data" extra under REQUESTCODE_CUTTING.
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
    private Drawable mDrawable;
    private Bitmap mPhoto;
    private String mUrlpath;
    private String imgUrl = ContentUtil.BASE_URL + "uploadFilePic.do";
    protected ProgressDialog pd;

    /**
     * Takes the cropped bitmap, saves a copy through FileUtil and stores its path under USER_PIC.
     * It then shows the dialog that getUserPhoto's callbacks dismiss.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            mPhoto = extras.getParcelable("data");
            mDrawable = new BitmapDrawable(null, mPhoto);
            mUrlpath = FileUtil.saveFile(this, "temphead.jpg", mPhoto);
            SpUtil.putString(this, ContentUtil.USER_PIC, mUrlpath);
            pd = ProgressDialog.show(this, null, "正在上传图片，请稍候...");
            getUserPhoto();
        }
    }

    /**
     * 上传头像
     */
    private void getUserPhoto() {
        // Writes mPhoto to a file with getFile and posts it as multipart under "files" with token
        // and suffix headers. If getFile throws, neither the file nor the headers are added, yet
        // the post still runs.
        Map<String, String> header = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        try {
            files.put("file", getFile(mPhoto)); //文件
            header.put("Authorization", mToken); //令牌
            header.put("suffix", "png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post().url(imgUrl).headers(header).files("files", files).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(final Response response, int i) throws Exception {
                // The dialog is dismissed before parsing, as in upData.
                pd.dismiss();
                String enText = response.body().string();
                final JSONObject jsonObject = new JSONObject(enText);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(jsonObject.opt("status"))) {
                            BitmapFactory.Options ops = new BitmapFactory.Options();
                            ops.inSampleSize = 1;
                            // On success the response's obj string is the new image URL, loaded
                            // into the avatar with the default image on error.
                            String mImagUrl = jsonObject.optString("obj");
                            Glide.with(EditMyDataActivity.this).load(mImagUrl).error(R.mipmap.myfragment_deflut).into(mydataPic);
                            ToastUtil.showToast("上传成功");
                        } else {
                            Log.e("TAG", jsonObject.optString("status"));
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                pd.dismiss();
                ToastUtil.showToast("上传失败，请检查网络");
            }

            @Override
            public void onResponse(Object o, int i) {

            }
        });
    }

    //自定义文件的存储路径和文件名称
    public static File getFile(Bitmap bm) throws IOException {
        // Stores the bitmap as displaycloud/img.png under the external storage root, creating the
        // folder if needed; each call overwrites the same file.
        String path = getSDPath() + "/displaycloud/";//定义一个暂存照片的地址
        File dirFile = new File(path);
        //如果不存在,就mkdir()方法创建一个目录
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + "img.png");
        //写入图像
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Written as JPEG at quality 80, then flushed and closed before the file is returned for
        // upload.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    public static String getSDPath() {
        File sdDir = null;
        // Takes the external storage root when its state is MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        return sdDir.toString();
    }

    /**
     * Profile result, written on getData's worker thread and read in the runnable posted to the UI
     * thread.
     */
    private EditMyDataBean editMyDataBean;
}
