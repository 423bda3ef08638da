/*
 * Provides a bottom-anchored, full-width dialog whose layout and listeners come from a chained
 * Builder. The dialog keeps a reference to the builder and reads it only in onCreate, on the first
 * show. There it inflates the chosen layout, forwards clicks from id-bearing views to one
 * Callback, and attaches radio-group and text-change listeners keyed by view id. Builder.newDialog
 * must be called before build, because it is the only place that sets the default no-op callback,
 * the default layout and the two listener maps.
 */
package com.jalnevio.lighten.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jalnevio.lighten.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DialogView extends Dialog implements View.OnClickListener {
    private Context context;
    public Builder mBuilder;

    public interface Callback {
        public void callback(View view);
    }

    public static class Builder {//实际是链式调用
        private DialogView newDialog;
        private int layoutId;
        private Callback callback;
        private HashMap<Integer, RadioGroup.OnCheckedChangeListener> radioGroupListener;
        private HashMap<Integer, TextWatcher> editTextListener;

        private void initBuilder() {
            callback = new Callback() {
                @Override
                public void callback(View view) {

                }
            };
            // Layout used when setContentView is never called on the builder.
            layoutId = R.layout.dialog_chat_service;
            radioGroupListener = new HashMap<>();
            editTextListener = new HashMap<>();
        }

        public Builder newDialog() {
            initBuilder();
            return this;
        }

        public Builder setContentView(int ResId) {
            layoutId = ResId;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Replaces the whole map instead of merging into it. Each key must be the id of a
         * RadioGroup in the chosen layout, or onCreate fails on the cast or on the null lookup.
         */
        public Builder setRadioGroupListener(HashMap<Integer, RadioGroup.OnCheckedChangeListener> listener) {
            this.radioGroupListener = listener;
            return this;
        }

        public Builder setEditTextListener(HashMap<Integer, TextWatcher> listener) {
            this.editTextListener = listener;
            return this;
        }

        /**
         * Each build creates a new dialog that shares this builder, so builder changes made before
         * the dialog is first shown still take effect.
         */
        public DialogView build(Context context) {
            newDialog = new DialogView(context, this);
            return newDialog;
        }

    }

    private DialogView(Context context, Builder builder) {
        super(context, R.style.locationStyle);
        this.context = context;
        this.mBuilder = builder;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBuilder.layoutId);
        // The layout's own root is the first child of the window's content frame; wiring starts
        // there, so the frame itself gets no listener.
        ViewGroup contentParentView = (ViewGroup) findViewById(android.R.id.content);
        View content = contentParentView.getChildAt(0);
        initListener(content);
        initRadioGroupListener(content);
        initEditTextListener(content);
    }

    private void initEditTextListener(View content) {
        Iterator<Map.Entry<Integer, TextWatcher>> iterator = mBuilder.editTextListener.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TextWatcher> entry = iterator.next();
            EditText editText = (EditText) content.findViewById(entry.getKey());
            // Each key must name an EditText present in the layout, since a missing id gives null
            // here.
            editText.addTextChangedListener(entry.getValue());
        }
    }

    private void initRadioGroupListener(View content) {
        Iterator<Map.Entry<Integer, RadioGroup.OnCheckedChangeListener>> iterator = mBuilder.radioGroupListener.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, RadioGroup.OnCheckedChangeListener> entry = iterator.next();
            RadioGroup group = (RadioGroup) content.findViewById(entry.getKey());
            group.setOnCheckedChangeListener(entry.getValue());
        }
    }

    /**
     * Walks the view tree and sends clicks from every view that has an id to a single callback.
     * EditTexts and plain View instances are skipped, and ViewGroups are included as well.
     */
    private void initListener(View content) {
        if (content instanceof ViewGroup) {
            // Children are wired before their parent, so a group and each of its id-bearing
            // descendants can all report their own clicks.
            for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++) {
                initListener(((ViewGroup) content).getChildAt(i));
            }
            if (content.getId() != View.NO_ID) {
                content.setOnClickListener(this);
            }
        } else if (!(content instanceof EditText) && content.getClass() != View.class && content.getId() != View.NO_ID) {
            content.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View view) {
        // Forwards to the callback stored on the builder, which is the empty default unless
        // setCallback supplied one.
        mBuilder.callback.callback(view);
    }

}
