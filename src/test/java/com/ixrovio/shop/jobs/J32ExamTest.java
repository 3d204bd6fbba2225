/*
 * Tests the driving-exam study flow in six Robolectric tests. Each test starts from openHome, and
 * all but the first also call pickCity: a logged-in user picks the second bank in the list, the
 * exam home opens, and answering its city question lets the national tab load. Screens are built
 * through open and next, which keep every ActivityController in opened so that closeScreens
 * destroys them after each test; next follows the intent the app started last. Rows, banner pages
 * and popups are reached through finders that wait for the view to exist. The requests sent are
 * checked through api.lastRequest, body and count.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.PracticeTestCacheBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.home.examination.ExaminationHomeActivity;
import com.ixrovio.shop.ui.home.examination.ExaminationListActivity;
import com.ixrovio.shop.ui.home.examination.LearningMaterialsActivity;
import com.ixrovio.shop.ui.home.examination.PurchaseInterestActivity;
import com.ixrovio.shop.ui.home.examination.QuestionPageActivity;
import com.ixrovio.shop.ui.home.examination.chapter.ChapterOrSpecialActivity;
import com.ixrovio.shop.ui.home.examination.course.CourseDetailsActivity;
import com.ixrovio.shop.ui.home.examination.course.SignUpActivity;
import com.ixrovio.shop.ui.home.examination.course.VideoTutorialActivity;
import com.ixrovio.shop.ui.home.examination.simulate.PracticeTestActivity;
import com.ixrovio.shop.ui.home.examination.voice.VoiceExaminationActivity;
import com.ixrovio.shop.ui.my.MyOrderNewActivity;
import com.ixrovio.shop.ui.my.order.MyOrderActivity;
import com.ixrovio.stub.server.RecordedRequest;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J32-J38: the driving-exam study, from picking a question bank on. */
public class J32ExamTest extends ShopTestBase {
    /**
     * Every controller built by open, in build order, kept so that closeScreens can destroy them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Kept so that j35 can pause and resume the home to make it reload its bank.
     */
    private ActivityController<ExaminationHomeActivity> homeController;

    /** Closes this test's screens, so that their bus observers don't outlive it. */
    @After
    public void closeScreens() {
        // Walks from the newest controller, so each screen is destroyed before the screen that
        // opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
    }

    /**
     * A first-time user picks 科目四 in the bank list (reached from the home tab's 驾考 entry, or
     * opened directly); the exam home opens on its national tab while the local tab asks for the
     * resident city.
     */
    private ExaminationHomeActivity openHome(String info, boolean fromHomeTab) {
        // Login state and user are set straight on Constants, with no login screen; the user comes
        // from exam/user.json.
        Constants.isLogin = true;
        Constants.mUserInfo = JSONObject.parseObject(json("exam/user.json"), UserInfoBean.class).getData();
        // Points the amap.geocode property at a properties file resolved from the test classpath.
        System.setProperty("amap.geocode", getClass().getResource("/exam/geocode.properties").getPath());
        api.register(HttpUrl.examTypeList, json("exam/types.json"));
        // The info answer depends on the caller: j32 passes exam/fail.json to see the error path
        // before the real data.
        api.register(HttpUrl.getInfoExamination, json(info));
        api.register(HttpUrl.queryCourse, json("exam/courses.json"));
        api.register(HttpUrl.getInformation, json("exam/materials.json"));
        ExaminationListActivity list;
        if (fromHomeTab) {
            // Only the home-tab route needs the navigation and lastExam answers.
            api.register(HttpUrl.queryHomeList, json("exam/navigation.json"));
            api.register(HttpUrl.lastExam, json("exam/ok.json"));
            MainActivity main = open(MainActivity.class, null).get();
            // Row 0 on the current page of the second banner is the entry that opens the bank
            // list.
            pageRow(main.findViewById(R.id.banner2), 0).performClick();
            list = next(ExaminationListActivity.class).get();
        } else {
            list = open(ExaminationListActivity.class, null).get();
        }
        // Row 1 is the 科目四 bank, which j32 checks was saved with type 4.
        row(list.findViewById(R.id.rc_list), 1).performClick();
        homeController = next(ExaminationHomeActivity.class);
        // Peeks without taking the intent, so pickCity can still take the CitySelectActivity start
        // that follows.
        waitFor("the local tab's city question", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return homeController.get();
    }

    /** The user picks 深圳市 for the local tab; returns the national tab once it shows the served data. */
    private static View pickCity(ExaminationHomeActivity home) {
        // Takes the CitySelectActivity intent that openHome left and feeds its result straight
        // back to the home, so no city screen is built.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("city", "深圳市").putExtra("cityCode", "440300"));
        // The tag has the form "android:switcher:<pager id>:<position>", which
        // FragmentPagerAdapter gives its fragments; position 0 is the national tab.
        View tab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        // Both the city label, with its trailing space, and the 120/500 answer count must show, so
        // callers act on loaded data and not on placeholders.
        waitFor("the national tab's data", () -> "城市：深圳市 ".equals(text(tab, R.id.tv_gps)) && "120/500".equals(text(tab, R.id.tv_examAnswerNum)));
        return tab;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Opens the activity the app started last, as Android would. */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // The start can follow an asynchronous answer, so the test waits for it.
        // getNextStartedActivity then removes the intent, so the next call sees a later start.
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the app opened a different screen than the caller expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static View row(RecyclerView list, int position) {
        // A position that is not yet laid out or bound has no holder and returns null, so the
        // lookup waits until one exists.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so views in popups attached there are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of the topmost popup over the activity that has the id. */
    private static View popup(Activity activity, int id) {
        // Popups are attached as children of the decor view, and the loop runs from the last child
        // so that the topmost popup wins.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            // Only BasePopupView children are searched, so a view with the same id in the
            // activity's own layout is skipped.
            View found = decor.getChildAt(i) instanceof BasePopupView ? decor.getChildAt(i).findViewById(id) : null;
            if (found != null) {
                return found;
            }
        }
        // Reached when no attached popup holds the id, for example after the popup was dismissed.
        throw new AssertionError("no popup with that view");
    }

    /** The page the banner shows. */
    private static View page(Banner banner) {
        ViewPager2 pager = banner.getViewPager2();
        // The ViewPager2 inside the banner holds its pages in a RecyclerView as its first child,
        // and the page for the current item is found through that view's layout manager.
        RecyclerView.LayoutManager pages = ((RecyclerView) pager.getChildAt(0)).getLayoutManager();
        // Waits because right after a page change the current item may not have a laid-out view
        // yet.
        waitFor("the page", () -> pages.findViewByPosition(pager.getCurrentItem()) != null);
        return pages.findViewByPosition(pager.getCurrentItem());
    }

    /** A row of the list on the page the banner shows (an option of a question, an entry). */
    private static View pageRow(Banner banner, int position) {
        // The rows live in the rc_list of the page the banner shows, so the row positions are
        // option or entry positions on that page.
        return row(page(banner).findViewById(R.id.rc_list), position);
    }

    private static JSONObject body(String path) {
        // Only for endpoints that post a JSON object body; subMockExam posts an array and is
        // parsed separately in j34.
        return JSONObject.parseObject(api.lastRequest(path).bodyText());
    }

    private static int count(String path) {
        int n = 0;
        for (RecordedRequest request : api.requests()) {
            // Recorded paths carry a leading slash, so count(HttpUrl.examWechatPay) matches "/"
            // plus that constant.
            n += request.path.equals("/" + path) ? 1 : 0;
        }
        return n;
    }

    /** A finger dragging the view down by 600 px and lifting. */
    private static void pullDown(View view) {
        // All events share one timestamp. The finger goes down at y 50, makes 20 moves from 80 to
        // 650 in steps of 30, and lifts at 650, 600 px below where it started.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 650; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
    }

    private static void back(Activity activity) {
        // Only ACTION_DOWN is sent; in j34 and j35 this is enough to open the exam screens' leave
        // popup.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void j32PickedBankIsSavedAndTheHomeShowsProgressAndCachesQuestions() {
        api.register(HttpUrl.getExamSubject, json("exam/subjects.json"));
        // The home loads with the failing info answer, so tapping start shows the 数据异常 toast and
        // opens nothing.
        ExaminationHomeActivity home = openHome("exam/fail.json", true);
        waitForRequest(HttpUrl.getInfoExamination);
        home.findViewById(R.id.rl_start1).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());

        // The real info is registered before the city is picked, so the reload after the city
        // answer gets real data.
        api.register(HttpUrl.getInfoExamination, json("exam/info.json"));
        View tab = pickCity(home);
        // The chosen bank is stored through LitePal: type 4, name 科目四, the picked city's code, and
        // update version 3 from the served info.
        QuestionBankConfigBean config = LitePal.findFirst(QuestionBankConfigBean.class);
        assertEquals(4, config.getType());
        assertEquals("科目四", config.getName());
        assertEquals("440300", config.getCityCode());
        assertEquals(3, config.getUpdateVersion());
        RecordedRequest sent = api.lastRequest(HttpUrl.getInfoExamination);
        // The info request carries the bank as part=4 and the picked city code.
        assertEquals("4", sent.queryParams().get("part"));
        assertEquals("440300", sent.queryParams().get("cityCode"));
        String tiles = texts(tab.findViewById(R.id.rc_list));
        assertTrue(tiles, tiles.contains("付费权益\n(限时免费)") && tiles.contains("错题本\n1"));
        // The bank is cached in preferences asynchronously; q2 appearing there shows that the
        // subjects answer was saved.
        waitFor("the cached bank", () -> SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO).contains("q2"));
    }

    @Test
    public void j33ChapterPracticeCountsRightAndWrongAnswers() {
        View tab = pickCity(openHome("exam/info.json", false));
        api.register(HttpUrl.getAllSubjectGroup, json("exam/groups.json"));
        // The record endpoint first answers with failure, to check the 服务繁忙 toast and that a
        // refused record leaves the wrong count at 0.
        api.register(HttpUrl.addExamSubjectRecord, json("exam/fail.json"));
        row(tab.findViewById(R.id.rc_list), 1).performClick(); // the tile "章节练习"
        ChapterOrSpecialActivity groups = next(ChapterOrSpecialActivity.class).get();
        assertEquals("章节练习", text(groups, R.id.tv_name));
        View chapter = row(groups.findViewById(R.id.rc_list), 0);
        assertTrue(texts(chapter), texts(chapter).contains("第一章\n2  "));
        // groupType 1 is what the 章节练习 tile asks for.
        assertEquals("1", api.lastRequest(HttpUrl.getAllSubjectGroup).queryParams().get("groupType"));

        chapter.performClick();
        QuestionPageActivity practice = next(QuestionPageActivity.class).get();
        Banner banner = practice.findViewById(R.id.banner);
        assertEquals(" 1/2", text(practice, R.id.tv_topic));
        // Option row 1 is answer B, a wrong single answer, sent with isCorrect 2.
        pageRow(banner, 1).performClick();
        waitFor("the refused record", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("B", body(HttpUrl.addExamSubjectRecord).getString("answer"));
        assertEquals(2, body(HttpUrl.addExamSubjectRecord).getIntValue("isCorrect"));
        assertEquals("  0", text(practice, R.id.tv_wrong));

        api.register(HttpUrl.addExamSubjectRecord, json("exam/ok.json"));
        // Moves the banner to the second question; the one-second idle lets the page change settle
        // before the counter is read.
        banner.setCurrentItem(1); // swipes on to the second question
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(" 2/2", text(practice, R.id.tv_topic));
        // Picks options A, C and D; this question needs tv_next to submit, while the first one
        // submitted on a single tap.
        for (int i : new int[]{0, 2, 3}) {
            pageRow(banner, i).performClick();
        }
        page(banner).findViewById(R.id.tv_next).performClick();
        // A,C is right: the marked wrong option D makes the answer wrong, beside the wrong first one
        waitFor("the counts", () -> "  0".equals(text(practice, R.id.tv_right)) && "  2".equals(text(practice, R.id.tv_wrong)));
        // The record names q2, lists the picked options joined by commas, and carries the user id
        // u1 from the user fixture.
        JSONObject record = body(HttpUrl.addExamSubjectRecord);
        assertEquals("q2", record.getString("examSubjectId"));
        assertEquals("A,C,D", record.getString("answer"));
        assertEquals(2, record.getIntValue("isCorrect"));
        assertEquals("u1", record.getString("userId"));
        // The back arrow closes the practice screen.
        practice.findViewById(R.id.img_left).performClick();
        assertTrue(practice.isFinishing());
    }

    @Test
    public void j34MockExamCountsDownKeepsItsPlaceAndSubmitsWhenTimeRunsOut() {
        ExaminationHomeActivity home = openHome("exam/info.json", false);
        View tab = pickCity(home);
        // a paper left unfinished: the start dialog's first tap shows the kept place, which the user gives up
        api.register(HttpUrl.mockExamInfo, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"examNum\":2,\"isFirst\":2,\"remainTime\":60,"
                + "\"memberMockExam\":{\"id\":\"m1\"},\"userAnswer\":[1],\"examSubjectList\":[{},{}]}}");
        // Abandoning answers success, so giving up the kept paper clears it.
        api.register(HttpUrl.abandonCurrentExam, json("exam/ok.json"));
        tab.findViewById(R.id.rl_start1).performClick();
        waitFor("the start dialog", () -> texts(home.getWindow().getDecorView()).contains("开始考试"));
        // The give-up button is hidden until tv_2 shows the kept place, 1/2, since one answer of
        // the paper's two questions was saved.
        assertEquals(View.GONE, popup(home, R.id.tv_1).getVisibility());
        popup(home, R.id.tv_2).performClick();
        assertEquals("1/2", ((TextView) popup(home, R.id.tv_schedule)).getText().toString());
        popup(home, R.id.tv_1).performClick();
        // The popup is gone once 继续答题 is no longer anywhere in the window.
        waitFor("the paper given up", () -> !texts(home.getWindow().getDecorView()).contains("继续答题"));
        // A new mockInfo answer with no kept paper, so the second start opens the exam screen.
        api.register(HttpUrl.mockExamInfo, json("exam/mockInfo.json"));
        api.register(HttpUrl.getMockExam, json("exam/mock.json"));
        api.register(HttpUrl.addMockExamRecord, json("exam/ok.json"));
        api.register(HttpUrl.subMockExam, json("exam/result.json"));
        tab.findViewById(R.id.rl_start1).performClick();
        ActivityController<PracticeTestActivity> controller = next(PracticeTestActivity.class);
        PracticeTestActivity exam = controller.get();
        waitFor("the paper", () -> !text(exam, R.id.tv_countdown).isEmpty());
        String left = text(exam, R.id.tv_countdown);
        // The countdown starts at 01:30, but a second may tick before it is read, so 01:29 is
        // accepted too.
        assertTrue(left, left.equals("01:30") || left.equals("01:29"));
        assertEquals("e1", api.lastRequest(HttpUrl.getMockExam).queryParams().get("examId"));

        pageRow(exam.findViewById(R.id.banner), 0).performClick();
        waitFor("the right count", () -> "  1".equals(text(exam, R.id.tv_right)));
        // Answers in the mock exam are recorded with isOrder 1.
        assertEquals(1, body(HttpUrl.addMockExamRecord).getIntValue("isOrder"));
        // Stopping the screen caches its place: position 1, the countdown as it was read, and the
        // 2 questions of the paper.
        controller.pause().stop();
        PracticeTestCacheBean cache = LitePal.findFirst(PracticeTestCacheBean.class);
        assertEquals(1, cache.getPosition());
        assertEquals(left, cache.getTime());
        assertEquals(2, cache.getTotal());

        // Resumed and backed out, the leave popup counts the 1 unanswered question.
        controller.start().resume();
        back(exam);
        assertEquals("1", ((TextView) popup(exam, R.id.tv_no_answerCount)).getText().toString());
        popup(exam, R.id.tv_resume).performClick();
        // 91 seconds is past the 90-second countdown, so time runs out and the paper is submitted
        // without a tap.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        waitFor("the result", () -> texts(exam.getWindow().getDecorView()).contains("合格"));
        assertEquals("95", ((TextView) popup(exam, R.id.tv_score)).getText().toString());
        // The submitted array holds only the answered question, q1 with answer A.
        JSONArray answers = JSONArray.parseArray(api.lastRequest(HttpUrl.subMockExam).bodyText());
        assertEquals(1, answers.size());
        assertEquals("q1", answers.getJSONObject(0).getString("examSubjectId"));
        assertEquals("A", answers.getJSONObject(0).getString("answer"));
        // A submitted paper removes its cached place.
        assertNull(LitePal.findFirst(PracticeTestCacheBean.class));
    }

    @Test
    public void j35VoiceExamPlaysOnAndCountsTheUnheardQuestions() {
        // Gives each question's audio a 3000 ms length so the players can prepare; the 4-second
        // idle later outlasts one clip.
        for (String id : new String[]{"q1", "q2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.media-host.example/" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // With the subjects request failing, no bank is cached, so the voice screen finishes at
        // once with the 未获取到题库 toast.
        api.register(HttpUrl.getExamSubject, json("exam/fail.json"));
        View tab = pickCity(openHome("exam/info.json", false));
        tab.findViewById(R.id.rl_start3).performClick();
        assertTrue(next(VoiceExaminationActivity.class).get().isFinishing());
        assertEquals("未获取到题库", ShadowToast.getTextOfLatestToast());

        api.register(HttpUrl.getExamSubject, json("exam/subjects.json"));
        // Pausing and resuming the home, now that the subjects answer succeeds, fills the cache
        // the test waits for.
        homeController.pause().resume();
        waitFor("the cached bank", () -> !SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO).isEmpty());
        tab.findViewById(R.id.rl_start3).performClick();
        ActivityController<VoiceExaminationActivity> controller = next(VoiceExaminationActivity.class);
        VoiceExaminationActivity voice = controller.get();
        Banner banner = voice.findViewById(R.id.banner);
        page(banner).findViewById(R.id.img_up).performClick();
        // Going back from the first question only toasts.
        assertEquals("已是第一个", ShadowToast.getTextOfLatestToast());
        page(banner).findViewById(R.id.img_play).performClick();
        // 4 seconds is longer than the 3000 ms clip, so playback ends and the screen moves to
        // question 2.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        waitFor("the next question", () -> " 2/2".equals(text(voice, R.id.tv_topic)));

        back(voice);
        // The second question was never played, so the leave popup counts 1 unheard question.
        assertEquals("1", ((TextView) popup(voice, R.id.tv_count)).getText().toString());
        popup(voice, R.id.tv_finish).performClick();
        assertTrue(voice.isFinishing());
        // Stopping the finished screen saves voicePosition 1 and marks the first question's
        // playFinish.
        controller.pause().stop();
        JSONObject saved = JSONObject.parseObject(SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO));
        assertEquals(1, saved.getIntValue("voicePosition"));
        assertTrue(saved.getJSONArray("data").getJSONObject(0).getBooleanValue("playFinish"));
    }

    @Test
    public void j36MaterialsNeedTheVipWhoseOrderStaysUnpaidWithoutWeChat() {
        View tab = pickCity(openHome("exam/info.json", false));
        // The pay endpoint first answers with failure.
        api.register(HttpUrl.examWechatPay, json("exam/fail.json"));
        tab.findViewById(R.id.tv_learning_materials).performClick();
        LearningMaterialsActivity materials = next(LearningMaterialsActivity.class).get();
        View material = row(materials.findViewById(R.id.rc_tv_learning_materials), 0);
        assertEquals("1. 科目一速记\n", texts(material));
        material.performClick();
        PurchaseInterestActivity buy = next(PurchaseInterestActivity.class).get();
        assertEquals("￥68.00  立即购买", text(buy, R.id.tv_price2));
        assertEquals("有效期30天", text(buy, R.id.tv_pay_day));

        buy.findViewById(R.id.ll_pay).performClick();
        // The first tap sends no order and shows a popup; its next button sends the order and
        // leaves the checkbox checked.
        assertEquals(0, count(HttpUrl.examWechatPay));
        popup(buy, R.id.tv_next).performClick();
        waitFor("the refused order", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("e1", body(HttpUrl.examWechatPay).getString("examId"));
        // payType 2 is sent with the exam id e1.
        assertEquals(2, body(HttpUrl.examWechatPay).getIntValue("payType"));
        assertTrue(((CheckBox) buy.findViewById(R.id.checkbox)).isChecked());

        api.register(HttpUrl.examWechatPay, json("exam/pay.json"));
        buy.findViewById(R.id.ll_pay).performClick();
        // With the checkbox now checked, one tap sends the second order straight away, with no
        // popup.
        waitFor("the second order", () -> count(HttpUrl.examWechatPay) == 2);
        // the order went to WeChat, which isn't here: no answer, so nothing is paid
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The screen stays open and no newer toast replaces the earlier 服务繁忙.
        assertFalse(buy.isFinishing());
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j37VideoCoursesSearchThenALockedLessonOffersTheCourseAndATrialPlays() {
        View tab = pickCity(openHome("exam/info.json", false));
        api.register(HttpUrl.queryCourseInfo, json("exam/course.json"));
        api.register(HttpUrl.getVideoUrl, json("exam/video.json"));
        api.register(HttpUrl.courseWechatPay, json("exam/pay.json"));
        tab.findViewById(R.id.tv_course_all).performClick();
        VideoTutorialActivity videos = next(VideoTutorialActivity.class).get();
        RecyclerView courses = videos.findViewById(R.id.rc_list);
        waitFor("the courses", () -> texts(courses).contains("科目一精讲"));
        View course = row(courses, 0);
        assertTrue(texts(course), texts(course).contains("科目一精讲\n 1234人学过") && texts(course).contains("￥99.00"));
        // The course list asks for type 4, the picked bank.
        assertEquals("4", api.lastRequest(HttpUrl.queryCourse).queryParams().get("type"));
        videos.findViewById(R.id.tv_search).performClick();
        // An empty search only toasts and sends no query.
        assertEquals("教程名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) videos.findViewById(R.id.ed_course)).setText("精讲");
        videos.findViewById(R.id.tv_search).performClick();
        // The search re-queries courses, with the typed name as the name parameter.
        waitFor("the search", () -> "精讲".equals(api.lastRequest(HttpUrl.queryCourse).queryParams().get("name")));

        course.performClick();
        CourseDetailsActivity details = next(CourseDetailsActivity.class).get();
        // The same fragment tag form as in pickCity; position 0 is the course's intro tab.
        View intro = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        waitFor("the course", () -> "科目一精讲".equals(text(intro, R.id.tv_courseName)));
        assertEquals("￥99.00", text(intro, R.id.tv_amount));
        assertEquals("c1", api.lastRequest(HttpUrl.queryCourseInfo).queryParams().get("courseId"));

        StandardGSYVideoPlayer player = details.findViewById(R.id.standardGSYVideoPlayer);
        row(intro.findViewById(R.id.rc_list), 1).performClick();
        // Lesson row 1 is locked: the player is hidden, a popup offers the course for 99.00, and
        // no video URL is requested.
        waitFor("the locked lesson", () -> player.getVisibility() == View.GONE);
        assertEquals("99.00", ((TextView) popup(details, R.id.tv_money)).getText().toString());
        assertEquals(0, count(HttpUrl.getVideoUrl));
        // tv_bay and then the popup's tv_next lead to a course order carrying courseId c1.
        popup(details, R.id.tv_bay).performClick();
        popup(details, R.id.tv_next).performClick();
        waitForRequest(HttpUrl.courseWechatPay);
        assertEquals("c1", body(HttpUrl.courseWechatPay).getString("courseId"));

        // Lesson row 0 is a trial: it requests the URL for chapter content v1 and the player
        // starts playing the served address.
        row(intro.findViewById(R.id.rc_list), 0).performClick();
        waitFor("the trial", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("v1", api.lastRequest(HttpUrl.getVideoUrl).queryParams().get("chapterContentId"));
        assertEquals("http://127.0.0.1/v1.mp4", player.getUrl());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void j38SignUpChecksItsFieldsAndTheOrdersShowTheirStatus() {
        View tab = pickCity(openHome("exam/info.json", false));
        api.register(HttpUrl.sendCourseRegistrationSmsCode, json("exam/ok.json"));
        api.register(HttpUrl.registration_add, json("exam/ok.json"));
        tab.findViewById(R.id.tv_sign_Up).performClick();
        SignUpActivity signUp = next(SignUpActivity.class).get();
        assertEquals("深圳市  ", text(signUp, R.id.tv_cityName));
        assertEquals("小型汽车 C1/C2 ", text(signUp, R.id.tv_examType));
        EditText phone = signUp.findViewById(R.id.ed_phone);
        // Ten digits fail the phone check, and submitting with empty fields shows 请完善数据.
        phone.setText("1380013800");
        signUp.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        signUp.findViewById(R.id.tv_next).performClick();
        assertEquals("请完善数据", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        // With eleven digits the code is requested, and the button turns into a disabled
        // countdown.
        signUp.findViewById(R.id.tv_code).performClick();
        waitForRequest(HttpUrl.sendCourseRegistrationSmsCode);
        assertEquals("13800138000", api.lastRequest(HttpUrl.sendCourseRegistrationSmsCode).queryParams().get("mobile"));
        assertTrue(text(signUp, R.id.tv_code).startsWith("重新获取("));
        assertFalse(signUp.findViewById(R.id.tv_code).isEnabled());
        ((EditText) signUp.findViewById(R.id.ed_name)).setText("张三");
        signUp.findViewById(R.id.tv_next).performClick();
        waitFor("the sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // The form sends the name, the picked city code 440300 and the bank type 4.
        JSONObject form = body(HttpUrl.registration_add);
        assertEquals("张三", form.getString("name"));
        assertEquals("440300", form.getString("city"));
        assertEquals("4", form.getString("examType"));
        assertTrue(signUp.isFinishing());

        api.register(HttpUrl.getOrderList, json("exam/drivingOrders.json"));
        api.register(HttpUrl.getCourseOrderList, json("exam/videoOrders.json"));
        MyOrderNewActivity orderKinds = open(MyOrderNewActivity.class, null).get();
        // Row 2 of the order kinds opens the exam orders screen.
        row(orderKinds.findViewById(R.id.rc_list), 2).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class).get();
        RecyclerView exams = orders.findViewById(R.id.rc_list2);
        waitFor("the exam orders", () -> texts(exams).contains("已退款"));
        assertTrue(texts(exams), texts(exams).contains("生效中") && texts(exams).contains("￥68.00") && texts(exams).contains("2025-01-01"));
        // The driving-order list asks for statuses 1,2,4,5,6.
        assertEquals("1,2,4,5,6", api.lastRequest(HttpUrl.getOrderList).queryParams().get("orderStatusList"));
        // a pull on the first tab reloads the driving orders shown there
        int asked = count(HttpUrl.getOrderList);
        // A 600 px pull, then a one-second idle, must send at least one more driving-order request
        // than before.
        pullDown(orders.findViewById(R.id.refreshLayout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("the driving orders again", () -> count(HttpUrl.getOrderList) > asked);
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // After the tab tap, rc_list shows the video orders, with their bank type and price.
        RecyclerView videoOrders = orders.findViewById(R.id.rc_list);
        waitFor("the video order", () -> texts(videoOrders).contains("已失效"));
        assertTrue(texts(videoOrders), texts(videoOrders).contains("题库类型：小型汽车 C1/C2") && texts(videoOrders).contains("￥99.00"));
    }
}
