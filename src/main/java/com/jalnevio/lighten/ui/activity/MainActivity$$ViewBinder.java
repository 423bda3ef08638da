package com.jalnevio.lighten.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

/**
 * Binds each annotated MainActivity field to its view. Every field is required, so a missing view
 * id or a wrong view type fails at bind time.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// findRequiredView throws if R.id.fl_content is absent from the layout. castView then
		// checks the type, and the quoted field name appears in the error.
		view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
		target.mFlContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'mFlContent'");
		view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
		target.mIvSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
		view = (View) finder.findRequiredView(source, R.id.rb_bottom_korea, "field 'mRbBottomKorea'");
		target.mRbBottomKorea = (RadioButton) finder.castView(view, R.id.rb_bottom_korea, "field 'mRbBottomKorea'");
		view = (View) finder.findRequiredView(source, R.id.rb_bottom_me, "field 'mRbBottomMe'");
		target.mRbBottomMe = (RadioButton) finder.castView(view, R.id.rb_bottom_me, "field 'mRbBottomMe'");
		view = (View) finder.findRequiredView(source, R.id.bottom_bar_down, "field 'mBottomBar'");
		target.mBottomBar = (RadioGroup) finder.castView(view, R.id.bottom_bar_down, "field 'mBottomBar'");
		view = (View) finder.findRequiredView(source, R.id.rb_bottom_message, "field 'rbBottomMessage'");
		target.rbBottomMessage = (RadioButton) finder.castView(view, R.id.rb_bottom_message, "field 'rbBottomMessage'");
		view = (View) finder.findRequiredView(source, R.id.rb_bottom_koreamania, "field 'rbBottomKoreamania'");
		target.rbBottomKoreamania = (RadioButton) finder.castView(view, R.id.rb_bottom_koreamania, "field 'rbBottomKoreamania'");
		view = (View) finder.findRequiredView(source, R.id.rb_bottom_collec, "field 'rbBottomCollec'");
		target.rbBottomCollec = (RadioButton) finder.castView(view, R.id.rb_bottom_collec, "field 'rbBottomCollec'");
		view = (View) finder.findRequiredView(source, R.id.iv_home_tab_chat_news, "field 'mIvHomeTabChatNews'");
		target.mIvHomeTabChatNews = (ImageView) finder.castView(view, R.id.iv_home_tab_chat_news, "field 'mIvHomeTabChatNews'");
	}

	/**
	 * Nulling every bound field lets the views be collected after destroy. Any callback that
	 * touches a field afterwards would hit null.
	 */
	@Override
	public void unbind(T target)
	{
		target.mFlContent = null;
		target.mIvSearch = null;
		target.mRbBottomKorea = null;
		target.mRbBottomMe = null;
		target.mBottomBar = null;
		target.rbBottomMessage = null;
		target.rbBottomKoreamania = null;
		target.rbBottomCollec = null;
		target.mIvHomeTabChatNews = null;
	}

}
