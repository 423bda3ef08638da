/*
 * Hosts the main screen: five tab fragments stacked in one container and switched by a bottom
 * radio group, plus a back stack for detail screens pushed over them. onCreate builds or recovers
 * the tabs, wires the radio group, and registers for EventBus messages and two named observers,
 * and onDestroy undoes those registrations. A tab change first clears any pushed screens, then
 * hides all five tabs and shows one by index. Observer callbacks move onto the UI thread before
 * they touch views, and a logout notice clears stored credentials, posts a logout event and logs
 * out of the chat client.
 */
package com.jalnevio.lighten.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.fragment.collect_fragment.CollectsFragment;
import com.jalnevio.lighten.ui.fragment.koreaMania_fragment.KoreaManiaFragment;
import com.jalnevio.lighten.ui.fragment.me_fragment.MyFragment;
import com.jalnevio.lighten.ui.fragment.message_fragment.MessagesFragment;
import com.jalnevio.lighten.ui.fragment.service_fragment.ServiceFragment;
import com.jalnevio.lighten.utils.ChatServiceInitUtils;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.PermissionsUtil;
import com.jalnevio.lighten.utils.SoundPlayUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.rb_bottom_korea)
    RadioButton mRbBottomKorea;
    @Bind(R.id.rb_bottom_me)
    RadioButton mRbBottomMe;
    @Bind(R.id.bottom_bar_down)
    RadioGroup mBottomBar;
    @Bind(R.id.rb_bottom_message)
    RadioButton rbBottomMessage;
    @Bind(R.id.rb_bottom_koreamania)
    RadioButton rbBottomKoreamania;
    @Bind(R.id.rb_bottom_collec)
    RadioButton rbBottomCollec;
    private boolean mainFlag = false;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab fragments, whose tags "0" to "4" and changeFragment indexes follow this order: service
     * 0, collects 1, messages 2, korea mania 3, my 4.
     */
    private ServiceFragment mServiceFragment;
    private KoreaManiaFragment mkoreaManiaFragment;
    private CollectsFragment collectsFragment;
    private FragmentManager mSupportFragmentManager;
    private MessagesFragment mMessagesFragment;
    private MyFragment mMyFragment;
    /**
     * changeFragment ignores this field and begins its own local transaction on each call.
     */
    private FragmentTransaction transaction;
    @Bind(R.id.iv_home_tab_chat_news)
    ImageView mIvHomeTabChatNews;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The registration lasts for the whole activity; onDestroy unregisters it, and
        // onEventMainThread receives the MessageEvent posts.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PermissionsUtil.checkAndRequestPermissions(this);
        // Binding has to follow setContentView so the finder can locate the ids in the inflated
        // layout; init below relies on mBottomBar being set.
        ButterKnife.bind(this);

        mSupportFragmentManager = getSupportFragmentManager();
        // This transaction is the one initFragment fills and commits on a first start. addToBackStack later
        // replaces the field with a fresh transaction.
        transaction = mSupportFragmentManager.beginTransaction();
        // initFragment has to run before any tab change, because changeFragment hides all five tab
        // fields and they stay null until it runs.
        initFragment();
        init();

        // Both observer channels are looked up by name, and onDestroy uses the same names to
        // remove them.
        ObserverHelper.getInstance("app_home_logout_tips").registerObserver(mObserver);
        ObserverHelper.getInstance("app_home_tab_news").registerObserver(mNewsObserver);
        //initialize HuanXin chat service
        ChatServiceInitUtils.getInstance().initHuanXin();
    }

    private void init()
    {
        mBottomBar.setOnCheckedChangeListener(mListener);
    }

    private RadioGroup.OnCheckedChangeListener mListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
        {
            // Every pushed detail screen is popped first, so the container holds the tab fragments
            // again before one of them is shown.
            clearBackStack();

            // Radio ids map to changeFragment indexes; for example, checking rb_bottom_message
            // shows index 2, the messages tab. An unknown id still pops the back stack but changes
            // no tab.
            switch (checkedId) {
                case R.id.rb_bottom_koreamania:
                    changeFragment(3);
                    break;
                case R.id.rb_bottom_collec:
                    changeFragment(1);
                    break;
                case R.id.rb_bottom_korea:
                    changeFragment(0);
                    break;
                case R.id.rb_bottom_message:
                    changeFragment(2);
                    break;
                case R.id.rb_bottom_me:
                    changeFragment(4);
                    break;
            }
        }
    };

    /**
     * Handles string messages posted on the default EventBus: two of them toggle the bottom bar,
     * CLICK_DIALOG selects the first tab, and any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent msg)
    {
        switch (msg.message) {
            case "BOTTOM_VISIBLE":
                mBottomBar.setVisibility(View.VISIBLE);
                break;
            case "BOTTOM_GONE":
                mBottomBar.setVisibility(View.GONE);
                break;
            case "CLICK_DIALOG":
                // setChecked fires mListener only when the button was not already checked, so the
                // explicit call shows the service tab in either case.
                mRbBottomKorea.setChecked(true);
                changeFragment(0);
                break;
        }
    }

    /**
     * Plays a sound, hides all five tabs and shows the one at index frag in a new transaction; an
     * index outside 0 to 4 leaves every tab hidden.
     */
    public void changeFragment(int frag)
    {
        SoundPlayUtils.playSound(1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.hide(mServiceFragment).hide(collectsFragment).hide(mMessagesFragment).hide(mkoreaManiaFragment).hide(mMyFragment);
        switch (frag) {
            case 0:
                transaction.show(mServiceFragment);
                break;
            case 1:
                transaction.show(collectsFragment);
                break;
            case 2:
                transaction.show(mMessagesFragment);
                break;
            case 3:
                transaction.show(mkoreaManiaFragment);
                break;
            case 4:
                transaction.show(mMyFragment);
                break;
        }
        transaction.commit();
    }

    private void initFragment()
    {
        // After a recreation the fragment manager has brought the five tabs back under their tags;
        // those are taken up again instead of adding five more.
        if (mSupportFragmentManager.findFragmentByTag("0") != null) {
            mServiceFragment = (ServiceFragment) mSupportFragmentManager.findFragmentByTag("0");
            collectsFragment = (CollectsFragment) mSupportFragmentManager.findFragmentByTag("1");
            mMessagesFragment = (MessagesFragment) mSupportFragmentManager.findFragmentByTag("2");
            mkoreaManiaFragment = (KoreaManiaFragment) mSupportFragmentManager.findFragmentByTag("3");
            mMyFragment = (MyFragment) mSupportFragmentManager.findFragmentByTag("4");
            return;
        }
        mServiceFragment = new ServiceFragment();
        collectsFragment = new CollectsFragment();
        mMessagesFragment = new MessagesFragment();
        mkoreaManiaFragment = new KoreaManiaFragment();
        mMyFragment = new MyFragment();

        // On a first start all five tabs are added under tags "0" to "4" so that a later
        // recreation can find them, and only the service tab is left visible.
        transaction
                .add(R.id.fl_content, mServiceFragment, "0")
                .add(R.id.fl_content, collectsFragment, "1")
                .add(R.id.fl_content, mMessagesFragment, "2")
                .add(R.id.fl_content, mkoreaManiaFragment, "3")
                .add(R.id.fl_content, mMyFragment, "4")
                .hide(collectsFragment)
                .hide(mMessagesFragment)
                .hide(mkoreaManiaFragment)
                .hide(mMyFragment)
                .show(mServiceFragment)
                .commit();
    }

    /**
     * Pushes a fragment over the tabs. replace removes the five tab fragments from the container
     * until this entry is popped, and the back stack entry lets popBackStack or the back key
     * restore them.
     */
    public void addToBackStack(Fragment fragment) {
        // a committed transaction cannot be reused
        transaction = mSupportFragmentManager.beginTransaction();
        // The four animations are enter and exit for the push, then enter and exit for the pop.
        transaction.setCustomAnimations(R.anim.fragment_slide_right_in,
                R.anim.fragment_slide_left_out, R.anim.fragment_slide_left_in,
                R.anim.fragment_slide_right_out);
        transaction.replace(R.id.fl_content, fragment);
        // A null name makes the entry anonymous; clearBackStack and popBackStack also pass null.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued, so it
        // runs ahead of the tab change that is committed right after it.
        mSupportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popBackStack() {
        // The bar is shown again only when the last pushed screen is about to be popped; with more
        // entries left it stays as it is.
        if (mSupportFragmentManager.getBackStackEntryCount() == 1) {
            mBottomBar.setVisibility(View.VISIBLE);
        }

        // Flag 0 with a null name pops only the top entry.
        mSupportFragmentManager.popBackStack(null, 0);
    }

    private int mBackKeyPressedTimes = 0;

    @Override
    public void onBackPressed()
    {
        // A pushed detail screen is popped first. Otherwise a second press within about two seconds
        // finishes the activity. After that, a background thread resets the counter, and the first
        // press only shows a toast.
        if (mSupportFragmentManager.getBackStackEntryCount() > 0) {
            popBackStack();
        } else if (mBackKeyPressedTimes == 0) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mBackKeyPressedTimes = 1;
            // The thread only sleeps and then clears the counter; the finally block resets it even
            // when the sleep is interrupted.
            new Thread(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        mBackKeyPressedTimes = 0;
                    }
                }
            }.start();
        } else {
            finish();
        }
    }

    /**
     * Handles logout notices from the app_home_logout_tips channel, posting the work to the UI
     * thread because it touches views and shows a toast.
     */
    private Observer mObserver = new Observer()
    {
        @Override
        public void dataChange(final Object obj)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    MainActivity.this.userLogout();

                    // Non-empty text from obj is shown as the toast; null or empty text falls back
                    // to the fixed message.
                    if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                        MainActivity.this.showToast(obj.toString());
                    } else {
                        MainActivity.this.showToast("用户被踢了   \n就中文");
                    }
                }
            });
        }
    };

    /**
     * Updates the chat news marker from the app_home_tab_news channel and ignores values that are
     * not Integers. -1 hides the marker, and any other number, such as 0 or 3, shows it.
     */
    private Observer mNewsObserver = new Observer()
    {
        @Override
        public void dataChange(final Object obj)
        {
            if (obj instanceof Integer) {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        int key = ((Integer) obj).intValue();
                        switch (key) {
                            case -1:
                                // INVISIBLE keeps the marker's space in the layout, so the tab
                                // does not shift.
                                mIvHomeTabChatNews.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                mIvHomeTabChatNews.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }
        }
    };

    /**
     * Clears the unread marker, writes null for the stored phone number and token, tells other
     * EventBus subscribers with LOGIN_OUT, then ends the chat client's session.
     */
    private void userLogout()
    {
        mIvHomeTabChatNews.setVisibility(View.INVISIBLE);

        SpUtil.putString(this, ContentUtil.PHONE_NUMBER, null);
        //退出清除TOKEN值
        SpUtil.putString(this, ContentUtil.TOKEN_VALUE, null);
        EventBus.getDefault().post(new MessageEvent("LOGIN_OUT"));

        EMClient.getInstance().logout(true);
    }

    @Override
    protected void onDestroy()
    {
        // The observers are removed before ButterKnife.unbind nulls the view fields that their
        // callbacks touch, and EventBus is unregistered before the superclass teardown.
        ObserverHelper.getInstance("app_home_logout_tips").destroyObserver(mObserver);
        ObserverHelper.getInstance("app_home_tab_news").destroyObserver(mNewsObserver);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
