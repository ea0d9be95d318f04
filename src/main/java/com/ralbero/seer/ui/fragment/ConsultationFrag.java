/*
 * Hosts two child fragments in one container, a news list and a team data view, and switches
 * between them with two tab buttons. Each tab click starts a fresh transaction and hides whichever
 * children exist. It then adds the chosen child on first use or shows it on later clicks, and
 * restyles both buttons. The search icon is visible only while the data tab is active, and tapping
 * it passes the data fragment's league id and type to the search screen. initData calls
 * initFragment before wiring the clicks, so the child references reflect any restored children.
 */
package com.ralbero.seer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.ui.activity.SearchActivity;

/**
 * 资讯主界面
 */
public class ConsultationFrag extends XFragment {
    private FragmentManager mFragmentManager;
    /**
     * Each use begins a new transaction, because a committed transaction cannot be committed
     * again.
     */
    private FragmentTransaction mTransaction;
    private UserInfoBean mUserInfoBean;
    @BindView(R.id.btn_zixun)
    Button btn_zixun;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.btn_shuju)
    Button btn_shuju;
    @Override
    public int getLayoutId() {
        return R.layout.frag_consultation;
    }

    /**
     * Null until each child is first added or found by tag; the tab handlers use that null to
     * choose between add and show.
     */
    private SubConsultationFrag mSubConsultationFrag;
    private TeamDataFrag mTeamDataFrag;
    @Override
    public void initData(Bundle savedInstanceState) {
        mFragmentManager = getChildFragmentManager();
        initFragment();


        btn_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search.setVisibility(View.GONE);
                // Hiding every existing child first leaves exactly one child visible after the
                // commit, whichever tab was active before.
                mTransaction = mFragmentManager.beginTransaction();
                hideAllFragment(mTransaction);
                if(mSubConsultationFrag==null){
                    mSubConsultationFrag=new SubConsultationFrag();
                    mTransaction.add(R.id.fl_content, mSubConsultationFrag);
                }else{
                    mTransaction.show(mSubConsultationFrag);
                }
                // Lets the switch go through even after the host's state has been saved, at the
                // cost of losing the change if that saved state is restored.
                mTransaction.commitAllowingStateLoss();
                btn_zixun.setTextColor(Color.parseColor("#ffffff"));
                btn_shuju.setTextColor(Color.parseColor("#ffffff"));
                // Both buttons keep the same text colour. The active tab gets the 006442
                // background and the other gets the 14c78a one, each with the left or right shape
                // matching the button's side.
                btn_zixun.setBackgroundResource(R.drawable.shape_green_black_006442_50dp_left_bg);
                btn_shuju.setBackgroundResource(R.drawable.shape_green_14c78a_50dp_right_bg);
            }
        });

        btn_shuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only for the data tab, because the search intent reads the data fragment's
                // fields.
                iv_search.setVisibility(View.VISIBLE);
                mTransaction = mFragmentManager.beginTransaction();
                hideAllFragment(mTransaction);
                if(mTeamDataFrag==null){
                    mTeamDataFrag= new TeamDataFrag();
                    mTransaction.add(R.id.fl_content, mTeamDataFrag, "team_data");
                }else{
                    mTransaction.show(mTeamDataFrag);
                }
                mTransaction.commitAllowingStateLoss();
                btn_zixun.setTextColor(Color.parseColor("#ffffff"));
                btn_shuju.setTextColor(Color.parseColor("#ffffff"));
                btn_shuju.setBackgroundResource(R.drawable.shape_green_black_006442_50dp_right_bg);
                btn_zixun.setBackgroundResource(R.drawable.shape_green_14c78a_50dp_left_bg);

            }
        });

        iv_search.setVisibility(View.GONE);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), SearchActivity.class);
                // Only the data tab handler makes the icon visible, and that handler sets
                // mTeamDataFrag first.
                intent.putExtra("legueId",mTeamDataFrag.mLegueId);
                intent.putExtra("type",mTeamDataFrag.mType);
                startActivity(intent);
            }
        });

    }
    /**
     * Adds the news sub fragment as the initial content, with the tag "fragment_name" and a fade
     * transition. After a restore the children come back by themselves, and are found by tag.
     */
    public void initFragment(){
        mSubConsultationFrag = (SubConsultationFrag) mFragmentManager.findFragmentByTag("fragment_name");
        mTeamDataFrag = (TeamDataFrag) mFragmentManager.findFragmentByTag("team_data");
        if (mSubConsultationFrag != null) return;
        mSubConsultationFrag=new SubConsultationFrag();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mTransaction.add(R.id.fl_content, mSubConsultationFrag, "fragment_name");
        mTransaction.commitAllowingStateLoss();

    }
    private void hideAllFragment(FragmentTransaction transaction) {
        // The null checks let this run before either child exists. hide only queues the change in
        // the given transaction, which the caller commits.
        if(mSubConsultationFrag!=null){
            transaction.hide(mSubConsultationFrag);
        }
        if(mTeamDataFrag!=null){
            transaction.hide(mTeamDataFrag);
        }
    }
}
