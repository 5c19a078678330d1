/*
 * Checks the two list screens and their detail screens against the bundled database. The tests
 * cover row order, prefix search in either language, the handling of empty input and of no match,
 * and which detail screen a row opens with which text. The screens are launched directly, not
 * through SplashActivity, so each test first puts an open database into SystemInfo.database. Each
 * test reads rows as Wordeneity items from the adapter and builds their views with getView, so it
 * can click a row without laying out the list.
 */
package com.cynevel.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynevel.translate.detail.DictDetail;
import com.cynevel.translate.detail.UsefulDetail;
import com.cynevel.translate.eneity.Wordeneity;
import com.cynevel.translate.ui.AActivity;
import com.cynevel.translate.ui.BActivity;
import com.cynevel.translate.util.FileUtil;
import com.cynevel.translate.util.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhraseBookTest {

    @Before
    public void openDatabase() {
        // This stands in for SplashActivity's start work: the file is copied first when it is
        // absent, then opened.
        SystemInfo.database = FileUtil.openDatabase(RuntimeEnvironment.getApplication());
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.listview);
    }

    private static List<String> chinese(Activity screen) {
        List<String> shown = new ArrayList<String>();
        ListAdapter adapter = list(screen).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The lists are compared by each item's getHanyu_info value, which the expected lists
            // give in Chinese.
            shown.add(((Wordeneity) adapter.getItem(i)).getHanyu_info());
        }
        return shown;
    }

    private static void search(Activity screen, String input) {
        ((EditText) screen.findViewById(R.id.edit)).setText(input);
        screen.findViewById(R.id.search).performClick();
    }

    private static <T extends Activity> T tapRow(Activity screen, int position, Class<T> detail) {
        ListView list = list(screen);
        // Clicking the built row view fires the row's own listener; the started intent is checked
        // for the detail class and then used to launch it, so its extras arrive.
        list.getAdapter().getView(position, null, list).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(detail, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertUkka(TextView view) {
        // Under the legacy shadow, a typeface made from an asset reports the asset path as its
        // family name, so this checks that the view uses UKKA.ttf.
        assertEquals("UKKA.ttf", ((ShadowLegacyTypeface) shadowOf(view.getTypeface())).getFontDescription().getFamilyName());
    }

    @Test
    public void phraseListShowsUsableRowsInOrderInUkkaRows() {
        AActivity phrases = Robolectric.setupActivity(AActivity.class);
        // Only these five rows appear, in this order, so a change to the bundled phrase data
        // changes this expectation.
        assertEquals(Arrays.asList("谢谢", "早上好", "你好", "再见", "我不明白"), chinese(phrases));
        View row = list(phrases).getAdapter().getView(0, null, list(phrases));
        // Phrase rows put the Chinese in the weiyu view and the Uyghur in the hanyu view, which
        // uses the UKKA font.
        assertEquals("谢谢", text(row, R.id.weiyu));
        assertEquals("رەھمەت", text(row, R.id.hanyu));
        assertUkka((TextView) row.findViewById(R.id.hanyu));
    }

    @Test
    public void phraseSearchMatchesEitherLanguageByPrefix() {
        AActivity phrases = Robolectric.setupActivity(AActivity.class);
        // Matching is by prefix in either column: 早 finds only 早上好, and the Arabic-script prefix
        // finds the row whose Uyghur begins with it.
        search(phrases, "早");
        assertEquals(Arrays.asList("早上好"), chinese(phrases));
        search(phrases, "رەھ");
        assertEquals(Arrays.asList("谢谢"), chinese(phrases));
    }

    @Test
    public void phraseSearchToastsOnEmptyInputAndEmptiesTheListOnNoMatch() {
        AActivity phrases = Robolectric.setupActivity(AActivity.class);
        // Empty input only shows a toast and keeps all five rows, while a query with no match
        // shows search_null and empties the list.
        search(phrases, "");
        assertEquals("请输入词语查询", ShadowToast.getTextOfLatestToast());
        assertEquals(5, chinese(phrases).size());
        search(phrases, "火星");
        assertEquals(phrases.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
        assertTrue(chinese(phrases).isEmpty());
    }

    @Test
    public void phraseRowOpensItsDetailWithUyghurInUkka() {
        // Phrase rows open DictDetail, and position 1 is 早上好 in the order checked above.
        DictDetail detail = tapRow(Robolectric.setupActivity(AActivity.class), 1, DictDetail.class);
        assertEquals("早上好", text(detail, R.id.weiyu));
        assertEquals("خەيرلىك سەھەر", text(detail, R.id.hanyu));
        assertUkka((TextView) detail.findViewById(R.id.hanyu));
    }

    @Test
    public void detailOfAnIdWithNoRowStaysEmpty() {
        // Given an id that has no row, DictDetail leaves both text views empty instead of failing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictDetail.class)
                .putExtra("TYPE", "dict").putExtra("id", "99");
        DictDetail detail = Robolectric.buildActivity(DictDetail.class, intent).setup().get();
        assertEquals("", text(detail, R.id.weiyu));
        assertEquals("", text(detail, R.id.hanyu));
    }

    @Test
    public void dictionaryListShowsEntriesInOrder() {
        BActivity dictionary = Robolectric.setupActivity(BActivity.class);
        // The order is the seven entries as the screen's query returns them; position 5 is X光,
        // which a later test taps.
        assertEquals(Arrays.asList("书", "水", "学校", "医生", "苹果", "X光", "电脑"), chinese(dictionary));
        View row = list(dictionary).getAdapter().getView(0, null, list(dictionary));
        // Unlike phrase rows, dictionary rows put the Uyghur in the weiyu view, in UKKA.
        assertEquals("كىتاب", text(row, R.id.weiyu));
        assertUkka((TextView) row.findViewById(R.id.weiyu));
    }

    @Test
    public void dictionarySearchMatchesByPrefixAndEmptiesTheListOnNoMatch() {
        BActivity dictionary = Robolectric.setupActivity(BActivity.class);
        // كو is a prefix of the Uyghur entry for 电脑, so it is the only match.
        search(dictionary, "كو");
        assertEquals(Arrays.asList("电脑"), chinese(dictionary));
        search(dictionary, "火星");
        assertEquals(dictionary.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
        assertTrue(chinese(dictionary).isEmpty());
    }

    @Test
    public void dictionaryRowOpensItsDetailWithItsMultiByteCharacters() {
        // Dictionary rows open UsefulDetail; X光 mixes a single-byte character with a multi-byte
        // one, and the shoo view must get 光, the multi-byte character.
        UsefulDetail detail = tapRow(Robolectric.setupActivity(BActivity.class), 5, UsefulDetail.class);
        assertEquals("X光", text(detail, R.id.weiyu));
        assertEquals("رېنتگېن نۇرى", text(detail, R.id.hanyu));
        assertEquals("光", text(detail, R.id.shoo));
    }
}
