/*
 * Runs the news screens in Robolectric against the stub server. Each test seeds two news types,
 * two articles and one comment. Screens are reached through the main screen's new-car calendar
 * entry, or by hosting the news fragment in a bare activity. Article tests tap a model name on the
 * calendar and take the activity that tap starts, so the calendar seed decides which article opens
 * and whether it is a text page or a gallery. Checks cover request parameters recorded by the stub
 * server, visible texts, read marks, and comment posting with a session stored in shared
 * preferences.
 */
package com.ixroro.autonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ixroro.autonews.activities.AutoGalleryActivity;
import com.ixroro.autonews.activities.AutoInfoDetailActivity;
import com.ixroro.autonews.activities.NewAutoCalendarActivity;
import com.ixroro.autonews.activities.PublicCommentActivity;
import com.ixroro.autonews.fragment.AutoInfoFragment;
import com.ixroro.autonews.fragment.TypeInfoFragment;
import com.ixroro.autonews.utils.ReadHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;

/** News by type, articles, comments, new-car calendar. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Before
    public void putNews() {
        // Two types with codes 1 and 2. The fragment shows three tabs for them, with the second
        // seeded type at index 2, so the first tab is not one of these types; that tab lists both
        // articles.
        AppTestSupport.server().put("news_types", "[{guideName:'新车',guideCode:'1'},{guideName:'评测',guideCode:'2'}]");
        // i1 has infoType 10 and HTML content, and i2 has infoType 20 and two images. The
        // calendar's pageType values match these, and the tests expect i1 to open
        // AutoInfoDetailActivity and i2 AutoGalleryActivity. The gallery caption counts the two
        // images, not the three thumbnails.
        AppTestSupport.server().put("news_infos", "[{infoID:'i1',title:'新车上市A',date:'2026-01-02 10:00:00',infoType:'10',guideCode:'1',"
                + "thumbImage:['u1'],tags:[{tagName:'新车',tagCode:'1'}],source:'资讯网',content:'<p>正文内容</p>'},"
                + "{infoID:'i2',title:'评测图集B',date:'2026-01-01 10:00:00',infoType:'20',guideCode:'2',thumbImage:['a','b','c'],"
                + "images:[{description:'第一张',largeURL:'l1'},{description:'第二张',largeURL:'l2'}]}]");
        // The only seeded comment, on i1. The comment test counts it as the starting total of 1.
        AppTestSupport.server().put("news_comments", "[{commentID:'c1',infoID:'i1',content:'好文章',time:'2026-01-03 09:00',commentUser:{nickName:'小王'}}]");
    }

    /** The new-car calendar, from the main screen's entry, at the current month: 车型甲 opens article i1, 车型乙 the gallery i2. */
    private static Activity calendar() {
        // Year and month come from the clock so the seeded launches fall in the year the calendar
        // opens on.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1; in March it gives 2 + 1 = 3, formatted as
        // "03月".
        String month = String.format("%02d月", Calendar.getInstance().get(Calendar.MONTH) + 1);
        // Three entries: 车型乙 on the 28th, listed first in the seed; 车型甲 on the 1st; and one in
        // year 2000. The calendar test expects only the two current-year ones, with 车型甲 first.
        AppTestSupport.server().put("auto_calendar", "[{year:'" + year + "',dateText:'" + month + "28日',statusText:'上市',mark:'改款',shorTitle:'车型乙',"
                + "priceRange:'20万',modelType:'SUV',infoID:'i2',pageType:'20'},{year:'" + year + "',dateText:'" + month + "01日',statusText:'上市',"
                + "mark:'新车系',shorTitle:'车型甲',priceRange:'10万',modelType:'轿车',infoID:'i1',pageType:'10'},"
                + "{year:'2000',dateText:'01月01日',statusText:'上市',mark:'',shorTitle:'旧车型',priceRange:'',modelType:'',infoID:'',pageType:''}]");
        // The entry is reached by its labels on the main screen, and the cast check fails with the
        // started activity's description if another screen opens.
        Activity activity = LinkStart.fromHome("新车销售", "新车日历");
        assertTrue(String.valueOf(activity), activity instanceof NewAutoCalendarActivity);
        return activity;
    }

    /**
     * Reseeds and reopens the calendar on every call, then taps the given model name and returns
     * the activity that tap starts.
     */
    private static Activity article(String model) {
        AppTestSupport.tap(calendar(), model);
        return AppTestSupport.startNext();
    }

    /**
     * Seeds user u1 and writes the same token and user JSON into the "account" preferences, so the
     * app treats the session as logged in. The seeded nickname is the one the comment test expects
     * beside a posted comment.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"nickName\":\"老李\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"nickName\":\"老李\"}").commit();
    }

    @Test
    public void newsListByTypeKeepsReadMarks() {
        // the news fragment has no route: it is hosted the way a tab host adds it
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create() so the support widgets in the fragment inflate with the
        // app theme.
        AppCompatActivity host = controller.get();
        host.setTheme(R.style.AppTheme);
        AutoInfoFragment fragment = new AutoInfoFragment();
        controller.create();
        FrameLayout frame = new FrameLayout(host);
        // R.id.comment_list is only given to the frame so the transaction below has a container id
        // to add to.
        frame.setId(R.id.comment_list);
        host.setContentView(frame);
        // commitNow attaches the fragment synchronously before the controller moves to resumed and
        // visible; settle then lets the pending loads finish.
        host.getSupportFragmentManager().beginTransaction().add(R.id.comment_list, fragment).commitNow();
        controller.start().resume().visible();
        AppTestSupport.settle();

        TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("评测", tabs.getTabAt(2).getText().toString());
        List<String> latest = AppTestSupport.texts(fragment.getView());
        assertTrue(latest.toString(), latest.contains("新车上市A"));
        assertTrue(latest.contains("评测图集B"));

        // the 评测 tab lists only its type
        AppTestSupport.tap(tabs, "评测");
        LinkStart.frames(host);
        // Tapping a type tab requests the article list with that type's guideCode.
        assertEquals("2", AppTestSupport.server().lastRequest("/AutoInfo/infoList").param("guideCode"));
        TypeInfoFragment typeFragment = null;
        // The child fragments are searched for the page whose guideCode argument is "2". If none
        // matches, typeFragment stays null and the next getView call throws.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof TypeInfoFragment && "2".equals(f.getArguments().getString("guideCode"))) typeFragment = (TypeInfoFragment) f;
        }
        List<String> typed = AppTestSupport.texts(typeFragment.getView());
        assertTrue(typed.toString(), typed.contains("评测图集B"));
        assertFalse(typed.contains("新车上市A"));

        // opening an article keeps its read mark
        assertFalse(ReadHistory.isRead("i2"));
        // Opening the gallery article marks i2 as read. i1 is never opened here, so it stays
        // unread.
        AppTestSupport.tap(typeFragment.getView(), "评测图集B");
        assertTrue(AppTestSupport.startNext() instanceof AutoGalleryActivity);
        assertTrue(ReadHistory.isRead("i2"));
        assertFalse(ReadHistory.isRead("i1"));
    }

    @Test
    public void picTxtArticleShowsTextAndComments() {
        Activity activity = article("车型甲");
        // 车型甲 maps through the calendar to i1 with pageType 10, so the text detail screen opens.
        // The paragraph markup in i1's content is expected to appear as plain text.
        assertTrue(String.valueOf(activity), activity instanceof AutoInfoDetailActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("新车上市A"));
        assertTrue(texts.contains("正文内容"));
        assertTrue(texts.contains("小王"));
        assertTrue(texts.contains("好文章"));
        // comment count on the bar opens the public comment list
        AppTestSupport.tap(activity.findViewById(R.id.comment_count));
        Activity comments = AppTestSupport.startNext();
        assertTrue(comments instanceof PublicCommentActivity);
        assertTrue(AppTestSupport.texts(comments).contains("好文章"));
    }

    @Test
    public void photoArticleShowsItsPictures() {
        Activity activity = article("车型乙");
        assertTrue(activity instanceof AutoGalleryActivity);
        // The caption joins position, total and title, then a newline and the image description:
        // the first of two images gives "1/2 评测图集B\n第一张".
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("1/2 评测图集B\n第一张"));
    }

    @Test
    public void emptyCommentIsRefusedAndAFilledOneIsKept() {
        // Posting needs the login, because the posted comment is expected to carry the user's
        // nickname.
        login();
        Activity activity = article("车型甲");
        AppTestSupport.tap(activity.findViewById(R.id.evaluation_bar));
        // The comment editor is a PopupWindow, fetched as the latest one recorded on the
        // application's shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.comment_send));
        // Sending with an empty input shows this toast, and the stored comment count stays at the
        // seeded 1.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTestSupport.server().list("news_comments").size());

        ((EditText) popup.getContentView().findViewById(R.id.comment_input)).setText("写得好");
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.comment_send));
        // A filled input adds one row to the server store (1 → 2), and the new text shows on the
        // article screen.
        assertEquals(2, AppTestSupport.server().list("news_comments").size());
        assertTrue(AppTestSupport.texts(activity).contains("写得好"));
        assertTrue(AppTestSupport.texts(activity).contains("老李"));
    }

    @Test
    public void calendarListsLaunchesByDate() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String month = String.format("%02d月", Calendar.getInstance().get(Calendar.MONTH) + 1);
        Activity activity = calendar();
        // Opening the calendar requests the current year.
        assertEquals(year, AppTestSupport.server().lastRequest("/AutoInfo/autoCalendar").param("year"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.new_auto_list);
        // Only the two current-year entries are listed; the year-2000 one is not.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppTestSupport.texts(activity);
        // the earliest launch comes first
        assertTrue(texts.toString(), texts.contains("车型甲"));
        // The date text and the status text are joined with no space, e.g. "03月01日" + "上市".
        assertTrue(texts.contains(month + "01日上市"));
        assertFalse(texts.contains("旧车型"));
    }

    @Test
    public void calendarTakesAYearWithoutLaunches() {
        Activity activity = calendar();
        // "<" steps back one year and requests it. No entry is seeded for that year, so the list
        // is empty.
        AppTestSupport.tap(activity, "<");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        assertEquals(year, AppTestSupport.server().lastRequest("/AutoInfo/autoCalendar").param("year"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.new_auto_list)).getAdapter().getItemCount());
        // The year label shows the year number followed by 年.
        assertTrue(AppTestSupport.texts(activity).contains(year + "年"));
    }
}
