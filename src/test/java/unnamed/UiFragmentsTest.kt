/*
 * Robolectric tests that call small UI helpers directly. They cover packed offset formatting,
 * tokens, transition value selection, position callbacks and path reset. They also cover showing
 * and hiding the soft keyboard, system bar colouring, and a composable pair that must subscribe to
 * the online flow and run its content callback. Each check compares plain values.
 */
package unnamed
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Robolectric.*
/** The value, transition, position, path, keyboard, system-bar and composition fragments. */
@RunWith(RobolectricTestRunner::class)
class UiFragmentsTest {
    @Test fun fragments() {
        assertEquals("(1.5.dp, 2.0.dp)", DpOffsetValue(0x3FC0000040000000L).toString())
        assertEquals("DpOffset.Unspecified", DpOffsetValue(0x7FC000007FC00000L).toString())
        assertEquals(8f, SpacingTokens.spacing8.size)
        assertSame(ColorScheme.INSTANCE, DefaultColorSchemeHolder.defaultColorScheme.defaultValue)
        // The slide maps a size to its negated packed value, so a size of 7 gives an offset of -7.
        val node = TransitionNode(null, SlideSpec { PackedOffset(-(it as PackedSize).packedValue) }, null)
        fun pick(k: Int) = androidx.compose.animation.EnterExitState.entries.map { ValueSelector(node, 7, k).invoke(it) }
        assertEquals(7L, (pick(0)[0] as PackedSize).packedValue)
        // pick(1) and pick(2) give six values over the three enter/exit states. Only k=2 at the
        // first state yields the slid offset -7; all the rest are zero.
        assertEquals(listOf(0L, 0L, 0L, -7L, 0L, 0L), (pick(1) + pick(2)).map { (it as PackedOffset).packedValue })
        // 21 mapped through the doubling mapper gives 42.
        assertEquals(42L, SwitchInvokable(PositionMapper { it * 2 }, 21, 0).invoke())
        var pushed = 0L
        // Variant 1 passes 5 through a layout to the position target.
        SwitchInvokable(LayoutHolder { LayoutHolder.Layout { PositionTarget { pushed = it } } }, 5, 1).invoke()
        assertEquals(5L, pushed)
        // resetPath must empty the path it holds.
        assertTrue(android.graphics.Path().apply { lineTo(3f, 4f) }.also { PathHolder(it).resetPath() }.isEmpty)
        RuntimeEnvironment.getApplication().applicationInfo.targetSdkVersion = 34 // 35 ignores colours
        val a = buildActivity(android.app.Activity::class.java).setup().get()
        val edit = android.widget.EditText(a).also { a.setContentView(it) }
        // view is set so that the controller acts on the EditText that is the activity's content.
        val ime = ImeController(0, edit).apply { view = edit }
        val imm = Shadows.shadowOf(a.getSystemService(android.view.inputmethod.InputMethodManager::class.java))
        ime.showIme()
        assertTrue(imm.isSoftInputVisible)
        ime.hideIme()
        assertFalse(imm.isSoftInputVisible)
        val w = a.window
        // Each style gives one colour: 1 from the first style goes to the status bar, and 4 from
        // the second goes to the navigation bar.
        SystemBarsStyler().applySystemBars(SystemBarStyle(1, 2), SystemBarStyle(3, 4), w, w.decorView, false, true)
        assertEquals(listOf(1, 4, 8), listOf(w.statusBarColor, w.navigationBarColor, w.insetsController!!.systemBarsAppearance))
    }
    @Test fun screenOrDelay() {
        val site = StubSite()
        setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val a = buildActivity(com.solmetro.durgapuja.MainActivity::class.java).setup().get()
        var ran = 0
        a.setContent {
            val h = currentComposer
            PairedCallbackInvoker(0, 0, a, null).invoke(h, 0)
            PairedCallbackInvoker(0, 1, { ran++ }, ContentSpec(0)).invoke(h, 0)
        }
        Shadows.shadowOf(a.mainLooper).idle() // MainContent, AppScreen collect:
        // Two collectors must be on isOnline, and the content callback must have run once.
        assertEquals(listOf(2, 1), listOf(a.mainViewModel.isOnline.subscriptionCount.value, ran))
        site.stop()
    }
}
