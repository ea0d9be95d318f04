/*
 * Checks the more-goods list for one hobbyType group. A signed-in user sees the group's goods in
 * order, and tapping the first one opens the detail screen with its goodId. A user whose
 * UserInfoBean holds only a token must still get the list.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallMoreActivityTest {

    @Test
    public void listsTheGroupsGoodsAndOpensOne() {
        TestSupport.server();
        TestSupport.signIn();
        // hobbyType is passed as the string "2" together with a title extra, and the rows below
        // are checked in server order.
        MallMoreActivity activity = Robolectric.buildActivity(MallMoreActivity.class,
                new Intent().putExtra("hobbyType", "2").putExtra("title", "实物")).setup().get();
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("战队T恤", text(list.getChildAt(0), R.id.tv_good_name));
        assertEquals("电竞鼠标垫", text(list.getChildAt(1), R.id.tv_good_name));

        // The row's click must start MallGoodsDetailActivity with goodId 201 as a long. The -1
        // default would show that the extra was missing.
        list.getChildAt(0).performClick();
        Intent detail = awaitStarted(activity);
        assertEquals(MallGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201L, detail.getLongExtra("goodId", -1));
    }

    @Test
    public void listsTheGoodsForAUserWithoutAProfile() {
        TestSupport.server();
        // The new UserInfoBean is given only the token from signIn and replaces the stored
        // sign-in, so the screen must load without the user's profile.
        UserInfoBean user = new UserInfoBean();
        user.setToken(TestSupport.signIn().getToken());
        SharedInfo.getInstance().setUserInfoBean(user);
        MallMoreActivity activity = Robolectric.buildActivity(MallMoreActivity.class,
                new Intent().putExtra("hobbyType", "2").putExtra("title", "实物")).setup().get();
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("战队T恤", text(list.getChildAt(0), R.id.tv_good_name));
    }
}
