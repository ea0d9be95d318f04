/*
 * Places a bet through the API, checks that it appears as unsettled on the quiz record screen,
 * then finishes the match on the stub server and checks the settled page and the paid balance on a
 * newly opened screen.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventsQuizzesActivityTest {

    /**
     * Returns the list inside the pager child at this index; the test reads child 0 as unsettled
     * and child 1 as settled.
     */
    private static RecyclerView page(EventsQuizzesActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_events_quizzes);
        return ((XRecyclerContentLayout) pager.getChildAt(index).findViewById(R.id.contentLayout)).getRecyclerView();
    }

    @Test
    public void listsUnsettledQuizzesThenPaysTheWinners() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        TestSupport.recharge(1, 6);
        // Stakes 50 of the 60 the recharge gave, at odds 1.60, leaving 10.
        TestSupport.call("/djbetrecord/save", token, Map.of("matchId", 2002, "oddId", "200201", "betMoney", "50", "betOdds", "1.60"));
        EventsQuizzesActivity activity = Robolectric.setupActivity(EventsQuizzesActivity.class);
        settle();
        assertEquals("VG VS EHOME", text(page(activity, 0).getChildAt(0), R.id.tv_match_name));
        assertEquals("待结算", text(page(activity, 0).getChildAt(0), R.id.tv_status));

        TestSupport.server().matches().finish(2002, "2:1");
        EventsQuizzesActivity again = Robolectric.setupActivity(EventsQuizzesActivity.class);
        settle();
        assertEquals("猜中 +80", text(page(again, 1).getChildAt(0), R.id.tv_status));
        // The 10 left after the stake plus the 80 won (50 × 1.60) gives 90.
        assertEquals(90, TestSupport.call("/user", token, null).getAsJsonObject("user").get("accountBalance").getAsInt());
    }
}
