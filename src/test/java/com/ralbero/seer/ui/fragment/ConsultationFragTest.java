/*
 * Robolectric tests for the news tab (ConsultationFrag and its SubConsultationFrag page) and for
 * the search entry on its data page. openNews starts the server, builds MainActivity and selects
 * the tab. TeamDataFragTest reuses it, which is why it is package-visible. The tests check the
 * banner, the story list for each tag, the intent that opens a story or the search screen, and
 * that recreating the activity leaves exactly one news page.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.SearchActivity;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsultationFragTest {

    /**
     * Unlike the community helper, this one starts the server itself, so callers need no setup of
     * their own.
     */
    static MainActivity openNews() {
        TestSupport.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_consultation);
        settle();
        return main;
    }

    @Test
    public void showsTheBannerAndTheNewsOfEachTagAndOpensAStory() {
        MainActivity main = openNews();
        View news = TestSupport.tab(main, SubConsultationFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) news.findViewById(R.id.contentLayout)).getRecyclerView();
        // The banner pager's adapter has one page per banner the server returns, two here.
        assertEquals(2, ((ViewPager) news.findViewById(R.id.vp_banner)).getAdapter().getCount());
        // Stories begin at child 1: the adapter holds one row besides the stories, as the item
        // count check further down shows by subtracting one.
        assertEquals("LPL春季赛第二周前瞻", text(list.getChildAt(1), R.id.tv_title));

        ViewGroup tabs = news.findViewById(R.id.ll_tabs);
        // The tab row's third child switches the tag; the same RecyclerView is reused, so the
        // reference taken above still shows the new stories.
        tabs.getChildAt(2).performClick();
        settle();
        assertEquals("DOTA2新版本改动解读", text(list.getChildAt(1), R.id.tv_title));
        // The adapter reports 3 items for this tag: the extra row plus 2 stories.
        assertEquals(2, list.getAdapter().getItemCount() - 1);

        list.getChildAt(1).findViewById(R.id.rl_consulation_item).performClick();
        Intent story = awaitStarted(main);
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), story.getComponent().getClassName());
        // The story opens in the web view activity with the story's address passed under the "url"
        // extra.
        assertEquals("http://news.example/502", story.getStringExtra("url"));
    }

    @Test
    public void searchesFromTheDataPage() {
        MainActivity main = openNews();
        View consultation = TestSupport.tab(main, ConsultationFrag.class);
        // The search icon is hidden while the news page is showing and is only expected after
        // switching to the data page.
        assertEquals(View.GONE, consultation.findViewById(R.id.iv_search).getVisibility());
        consultation.findViewById(R.id.btn_shuju).performClick();
        settle();
        consultation.findViewById(R.id.iv_search).performClick();
        Intent search = awaitStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra key "legueId" is spelled as the activity reads it, and the page type is passed
        // as "teams".
        assertEquals("3296", search.getStringExtra("legueId"));
        assertEquals("teams", search.getStringExtra("type"));
    }

    @Test
    public void keepsOneNewsPageWhenTheScreenIsMadeAgain() {
        TestSupport.server();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get(), R.id.rb_consultation);
        settle();
        // The tab is selected before the activity is recreated and again afterwards, so fragments
        // restored by the framework and any added by the tab click exist side by side.
        screen.recreate();
        click(screen.get(), R.id.rb_consultation);
        settle();
        List<Fragment> pages = new ArrayList<>();
        // The child fragments of every ConsultationFrag are collected, so a second news page
        // anywhere under that tab would be counted.
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof ConsultationFrag) pages.addAll(tab.getChildFragmentManager().getFragments());
        }
        // Exactly one SubConsultationFrag may exist after the recreation.
        assertEquals(1, pages.stream().filter(page -> page instanceof SubConsultationFrag).count());
    }
}
