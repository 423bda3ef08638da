/*
 * Shows a help screen of two expandable lists of fixed questions, each group title paired with one
 * answer text from string resources. initdata builds parallel group and child lists, where child
 * list i belongs to group i, then gives each pair to a MyExpandableListViewAdapter. The back
 * button and the back key both close the screen.
 */
package com.jalnevio.lighten.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.MyExpandableListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class CommonQuestionActivity extends BaseActivity {

    private ExpandableListView mUpListView;
    private ExpandableListView mDownListView;
    private List<String> mUpGroup;
    private List<List<String>> mUpChild;
    private List<String> mDownGroup;
    private List<List<String>> mDownChild;
    private MyExpandableListViewAdapter mUpAdapter;
    private MyExpandableListViewAdapter mDownAdapter;
    private TextView mBackButtom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        initdata();
    }

    private void initdata() {
        mUpGroup = new ArrayList<>();
        mUpChild = new ArrayList<>();
        mDownGroup = new ArrayList<>();
        mDownChild = new ArrayList<>();
        // Call order sets group order; titles are literal strings and each answer is one string
        // resource.
        addUpData("消息",new String[]{getResources().getString(R.string.question_message)});
        addUpData("账户",new String[]{getResources().getString(R.string.question_accout)});
        addUpData("支付&退款",new String[]{getResources().getString(R.string.question_pay)});
        addUpData("评价",new String[]{getResources().getString(R.string.question_evaluate)});

        addDownData("服务流程",new String[]{getResources().getString(R.string.question_service_flow)});
        addDownData("服务规范",new String[]{getResources().getString(R.string.question_service_standard)});

        // Views are looked up only after the lists are built and before listeners and adapters are
        // attached to them.
        mUpListView=(ExpandableListView)findViewById(R.id.question_up_list);
        mDownListView=(ExpandableListView)findViewById(R.id.question_down_list);
        mBackButtom=(TextView)findViewById(R.id.question_goback);

        // Both listeners return false, so the child click is not consumed and the list's default
        // handling still runs.
        setChildListener();//ExpandableListView子点击监听
        mUpAdapter = new  MyExpandableListViewAdapter(this, mUpGroup, mUpChild);
        mDownAdapter = new  MyExpandableListViewAdapter(this, mDownGroup, mDownChild);

        mUpListView.setAdapter(mUpAdapter);
        mDownListView.setAdapter(mDownAdapter);

        mBackButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain finish, without the slide animation used by the back key.
                finish();
            }
        });
    }

    /**
     * 添加数据
     * @param group
     * @param child
     */
    private void addDownData(String group,String[] child){
        // The group and its child list are appended together so their indexes stay aligned; an
        // empty array still adds a group, with no children.
        mDownGroup.add(group);
        List<String> chidItem=new ArrayList<>();
        for(int i=0;i<child.length;i++){
            chidItem.add(child[i]);
        }
        mDownChild.add(chidItem);
    }

    /**
     * Same steps as addDownData, for the upper list.
     */
    private void addUpData(String group,String[] child){
        mUpGroup.add(group);
        List<String> chidItem=new ArrayList<>();
        for(int i=0;i<child.length;i++){
            chidItem.add(child[i]);
        }
        mUpChild.add(chidItem);
    }

    /**
     * ExpandableListView子点击监听
     */
    private void setChildListener() {
        mUpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        mDownListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }


    //重写手机自带返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Set after finishing so the exit slides left-in and right-out.
        overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
    }
}
