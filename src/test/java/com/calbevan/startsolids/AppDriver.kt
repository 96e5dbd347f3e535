/*
 * Drives the whole app under Robolectric from a test, the way a user would. start launches the
 * manifest's launcher activity with frames paused. Every action (tap, type, swipe, tapView) ends
 * in settle, which moves the main looper's clock on in frame steps and lays out each shown
 * window's Compose roots. Compose screens are found through their unmerged semantics trees,
 * gathered from every shown window's root view; plain views are found by walking the view tree.
 * newAccount must run before start, and stop must run after a test that started the app so its
 * pending frames run.
 */
package com.calbevan.startsolids

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbevan.startsolids.scene.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId

/** The views under [root], itself included, that pass [test], in tree order. */
fun find(root: View, test: (View) -> Boolean): List<View> {
    // Depth-first, with a parent before its children, so the list is in tree order; a ViewGroup is
    // tested itself before its children are walked.
    val acc = ArrayList<View>()
    fun walk(v: View) { if (test(v)) acc += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    walk(root)
    return acc
}

/** [at] on this machine's clock, in epoch millis as events store it. */
fun millis(at: LocalDateTime) = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** Starts the app from its manifest and drives its Compose screens as a user would, through their semantics. */
class AppDriver {
    // Set by start; reading it earlier throws, as for any unset lateinit.
    lateinit var activity: MainActivity

    // apply returns the driver, so a test can chain start().signIn(...).
    fun start() = apply {
        // Frames run only as the clock is moved on (settle), so an endless animation can't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, so the activity starts as the launcher would
        // start it; setup takes it through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        // Lets the first screen compose and the start-up work post back before the test looks.
        settle()
    }

    // Kept so stop can take the same activity through the rest of its lifecycle.
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Closes the app: the activity is destroyed, and with it its screens' compositions and their endless animations.
     * Compose's main-thread frame clock outlives a test: the frames it has asked for must run now, or it waits for them
     * for ever and the next test's screens never recompose.
     */
    fun stop() {
        // Called in lifecycle order; destroy tears down the compositions whose remaining frames
        // settle then runs.
        controller.pause().stop().destroy()
        settle()
    }

    /**
     * Empties the cloud stand-ins and makes the account the tests sign in with: mum@mail.com with
     * her users/{uid} (onboarded, and [fields]), signed out again. Returns her uid.
     */
    fun newAccount(vararg fields: Pair<String, Any>): String {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val auth = FirebaseAuth.getInstance()
        // The task's result is read at once, so account creation must already have finished; the
        // !! fails the test if no user comes back.
        val uid = auth.createUserWithEmailAndPassword("mum@mail.com", "secret1").result.user!!.uid
        // With Kotlin's map plus, later pairs win: a field named id or onBoardingFinished in
        // fields replaces the default.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("id" to uid, "onBoardingFinished" to true) + fields)
        // Signed out, the app starts at login, so tests sign in through the screens.
        auth.signOut()
        return uid
    }

    fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    // Null while the nav controller has no current destination.
    fun destination() = host().navController.currentDestination?.id

    // confirm defaults to the password; pass another value to reach the mismatch case.
    fun signUp(email: String, password: String, confirm: String = password) {
        type("Email", email)
        type("Password", password)
        type("Confirm password", confirm)
        tap("Sign up")
    }

    fun signIn(email: String, password: String) {
        tap("Sign in")
        type("Email", email)
        type("Password", password)
        // The second tap on the same label comes after the fields are typed and submits them.
        tap("Sign in")
    }

    /** Runs frames for a while: Compose recomposes and lays out, coroutines post their results back. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // Each round idles the main looper for one 16 ms frame and lays out the windows, so 160
        // rounds move the clock on 2560 ms. On rounds 0, 32, 64, 96 and 128 the thread also sleeps
        // 20 ms of real time, giving other threads time to post back. The last idle runs whatever
        // is due without moving the clock.
        repeat(160) {
            looper.idleFor(Duration.ofMillis(16))
            windows().forEach(::layout)
            if (it % 32 == 0) Thread.sleep(20)
        }
        looper.idle()
    }

    /** Robolectric never draws, and Compose lays out on draw: do that part of a frame. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layout(view: View) {
        // Only roots with a pending measure or layout are redone; the walk goes on into children,
        // since Compose roots can sit deep inside a fragment's views.
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    /** The root views of the shown windows: the activity's, then dialogs' and popups'. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        // Reads WindowManagerGlobal's private list of window root views by reflection, as no
        // public API lists every window; isShown drops the hidden ones.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<View>).filter { it.isShown }
    }

    /** The semantics nodes of every shown window. */
    fun nodes(): List<SemanticsNode> = windows().flatMap { nodes(it) }

    fun nodes(view: View): List<SemanticsNode> {
        val acc = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { acc += n; n.children.forEach(::walk) }
        // The unmerged tree keeps each text and action on its own node, so a label and its
        // clickable parent can be told apart.
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        // Child views are searched too, so each Compose root inside the window's views adds its
        // own tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) acc += nodes(view.getChildAt(i))
        return acc
    }

    // A node's Text entries plus a text field's current content; a node with neither gives an
    // empty list.
    fun texts(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    // A substring test: shows("07:45") also matches a longer text holding it, unlike clickable,
    // which needs an exact entry.
    fun shows(text: String) = nodes().any { n -> texts(n).any { text in it } }

    /** The clickable node holding the text or described by it: a button, or a link. */
    private fun clickable(text: String): SemanticsNode {
        fun clickParent(node: SemanticsNode): SemanticsNode? {
            var n: SemanticsNode? = node
            // Climbs to the nearest node with an OnClick action, the node itself included; null
            // once past the root.
            while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
            return n
        }
        fun shown(n: SemanticsNode) = text in texts(n) || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        // Takes the first match in window order, then tree order. first throws if no clickable
        // node shows the text, and the !! cannot fail because the filter already required a
        // clickable parent.
        return clickParent(nodes().first { shown(it) && clickParent(it) != null })!!
    }

    fun enabled(text: String) = SemanticsProperties.Disabled !in clickable(text).config

    fun tap(text: String) {
        val n = clickable(text)
        // Fails with the label in the message rather than calling a disabled button's action.
        assertTrue("'$text' is disabled", SemanticsProperties.Disabled !in n.config)
        n.config[SemanticsActions.OnClick].action!!()
        // Settles so the click's recomposition, navigation and posted results are there for the
        // next step.
        settle()
    }

    /** Taps the shown view (not Compose) showing [text] or described by it, through its nearest clickable ancestor. */
    fun tapView(text: String) {
        fun find(v: View): View? {
            // Exact text or description match, in tree order.
            if (v.isShown && ((v as? TextView)?.text?.toString() == text || v.contentDescription == text)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Windows are searched last-added first, so a dialog's view wins over the activity's;
        // firstNotNullOf throws if no window has one.
        var v: View? = windows().reversed().firstNotNullOf { find(it) }
        // Climbs from the matching view to the nearest clickable one, or stays on the view itself
        // if it is clickable.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        settle()
    }

    /** Swipes away the list row (a RecyclerView's, with an ItemTouchHelper) that shows [text], as the helper reports a swipe. */
    fun swipe(text: String) {
        fun find(v: View): View? {
            if (v.isShown && (v as? TextView)?.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Only the activity's window is searched; the !! fails the test if no text view shows the
        // text.
        var row: View = find(activity.window.decorView)!!
        // Climbs until the parent is the RecyclerView, so row is the item view its holder belongs
        // to.
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The helper keeps its callback in a private field, read here by reflection; calling
        // onSwiped directly reports a right swipe without playing a gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.RIGHT)
        settle()
    }

    /** Types into the text field whose label is [label], or that shows [label]. */
    fun type(label: String, text: String) {
        // True when any descendant, at any depth, holds the label as an exact text entry.
        fun labelled(n: SemanticsNode): Boolean = n.children.any { label in texts(it) || labelled(it) }
        // Or the field that holds the text already.
        val field = nodes().first { SemanticsActions.SetText in it.config && (labelled(it) || label in texts(it)) }
        // Requests focus first where the field offers it; SetText then replaces the whole content
        // rather than appending.
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }
}
