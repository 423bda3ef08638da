/*
 * Binds the nine view fields of a MainActivity, or a subclass, to the views with matching ids, and
 * clears them again. bind looks up each id in source through the finder, which fails when a
 * required view is absent, then casts the view to the field's type. unbind sets the same fields
 * back to null so they no longer hold views after the activity is gone.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source)
	{
		// Each pair of calls reuses view: a lookup by id, then a cast checked against that same
		// id, with the field name quoted for any error message.
		View view;
		view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
		target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
		view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
		target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
		view = finder.findRequiredView(source, R.id.rb_bottom_korea, "field 'mRbBottomKorea'");
		target.mRbBottomKorea = finder.castView(view, R.id.rb_bottom_korea, "field 'mRbBottomKorea'");
		view = finder.findRequiredView(source, R.id.rb_bottom_me, "field 'mRbBottomMe'");
		target.mRbBottomMe = finder.castView(view, R.id.rb_bottom_me, "field 'mRbBottomMe'");
		view = finder.findRequiredView(source, R.id.bottom_bar_down, "field 'mBottomBar'");
		target.mBottomBar = finder.castView(view, R.id.bottom_bar_down, "field 'mBottomBar'");
		view = finder.findRequiredView(source, R.id.rb_bottom_message, "field 'rbBottomMessage'");
		target.rbBottomMessage = finder.castView(view, R.id.rb_bottom_message, "field 'rbBottomMessage'");
		view = finder.findRequiredView(source, R.id.rb_bottom_koreamania, "field 'rbBottomKoreamania'");
		target.rbBottomKoreamania = finder.castView(view, R.id.rb_bottom_koreamania, "field 'rbBottomKoreamania'");
		view = finder.findRequiredView(source, R.id.rb_bottom_collec, "field 'rbBottomCollec'");
		target.rbBottomCollec = finder.castView(view, R.id.rb_bottom_collec, "field 'rbBottomCollec'");
		view = finder.findRequiredView(source, R.id.iv_home_tab_chat_news, "field 'mIvHomeTabChatNews'");
		target.mIvHomeTabChatNews = finder.castView(view, R.id.iv_home_tab_chat_news, "field 'mIvHomeTabChatNews'");
	}

	@Override
	public void unbind(T target)
	{
		// Nulls exactly the nine fields that bind assigned, in the same order.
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
