// Device stand-in: it does the host's part under Robolectric (start the app, show its windows, pass on taps,
// typing, back, swipes; take pictures), no more. The one @Test is the whole session; DeviceHost runs it.
// Commands on standard input, one a line: tap TEXT | type LABEL=TEXT | back | swipe TEXT | scroll up|down
// | screen | shot FILE.png. After each: the looper settles, started activities are handled, the screen is printed.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.activity.ComponentActivity;
import androidx.appcompat.view.menu.MenuView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;
import kotlin.jvm.functions.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen
public class DeviceSession {
  private static final SemanticsProperties P = SemanticsProperties.INSTANCE;
  private static final SemanticsActions A = SemanticsActions.INSTANCE;
  private static final String USAGE =
      "usage: tap TEXT | type LABEL=TEXT | back | swipe TEXT | scroll up|down | screen | shot FILE.png";

  /** What a device would not do (nothing there, not clickable): printed as one line. */
  private static final class Refusal extends RuntimeException { Refusal(String m) { super(m); } }

  /** One thing on screen: a view, or a Compose semantics node inside the view {@code host}. */
  private static final class Item {
    final View view; final SemanticsNode node; final View host; boolean editable;
    final List<String> shown = new ArrayList<>(), keys = new ArrayList<>();
    Item(View view, SemanticsNode node, View host) { this.view = view; this.node = node; this.host = host; }
  }

  private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final Map<Activity, Boolean> known = new IdentityHashMap<>();
  private Application app;
  private int toasts;

  @Test
  public void session() throws Exception {
    app = RuntimeEnvironment.getApplication();
    ShadowChoreographer.setPaused(true); // frames run as the clock moves on, so an endless animation can't keep the looper busy
    // A phone has a mail app: it takes mailto: links.
    ComponentName mail = new ComponentName("device.mail", "device.mail.Compose");
    IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
    mailto.addCategory(Intent.CATEGORY_DEFAULT);
    mailto.addDataScheme("mailto");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);
    Thread.currentThread().setUncaughtExceptionHandler((th, e) -> { out.print("app crash: "); trace(e, 0); });
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new AssertionError("no launcher activity in the manifest of " + app.getPackageName());
    try { launch(launch); settle(); activities(); } catch (Throwable t) {
      out.print("device: the app failed to start: ");
      trace(t, 0);
      throw new AssertionError("the app failed to start: " + t);
    }
    toasts();
    screen();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      if ((line = line.strip()).isEmpty() || line.startsWith("#")) continue;
      try { command(line); } catch (Refusal r) { out.println("error: " + r.getMessage()); }
      catch (Throwable t) { out.print("error: "); trace(t, 0); }
      try { settle(); activities(); } catch (Throwable t) { out.print("error: "); trace(t, 0); }
      toasts();
      if (stack.isEmpty()) { out.println("--- app closed ---"); return; }
      screen();
    }
  }

  private void toasts() {
    if (ShadowToast.shownToastCount() > toasts) out.println("toast: " + ShadowToast.getTextOfLatestToast());
    toasts = ShadowToast.shownToastCount();
  }

  private void command(String line) throws Exception {
    int sp = line.indexOf(' ');
    String verb = sp < 0 ? line : line.substring(0, sp), arg = sp < 0 ? "" : line.substring(sp + 1).strip();
    switch (verb) {
      case "tap": tap(arg); break;
      case "type": int eq = arg.indexOf('='); if (eq > 0) type(arg.substring(0, eq).strip(), arg.substring(eq + 1)); else out.println(USAGE); break;
      case "back": back(); break;
      case "swipe": swipe(arg); break;
      case "scroll": if (!scroll(arg.equals("up") ? -1 : 1)) out.println("nothing to scroll " + arg); break;
      case "screen": break;
      case "shot": shot(arg.isEmpty() ? "screen.png" : arg); break;
      default: out.println(USAGE);
    }
  }

  // ---- the host's loop, activities and windows ----

  private void settle() throws Exception {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idle();
    // Each command moves the main clock on by about 564 ms in all, in 16 ms steps. A device's
    // clock keeps running, but here work posted further ahead waits for later commands.
    for (int ms = 0; ms < 500; ms += 16) { // 500 ms of frames: Choreographer callbacks run, Compose recomposes
      looper.idleFor(Duration.ofMillis(16));
      for (View root : roots()) layout(root);
      Thread.sleep(4); // real background threads post their results meanwhile
    }
    looper.idle();
    Thread.sleep(30); // the last results; run them, and the frames that show them
    for (int ms = 0; ms < 64; ms += 16) {
      looper.idleFor(Duration.ofMillis(16));
      for (View root : roots()) layout(root);
    }
  }

  /** Robolectric never draws, and Compose lays out on draw: do that part of a frame here. */
  private static void layout(View v) {
    if (v instanceof ViewRootForTest && ((ViewRootForTest) v).getHasPendingMeasureOrLayout())
      ((ViewRootForTest) v).measureAndLayoutForTest();
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layout(((ViewGroup) v).getChildAt(i));
  }

  private Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

  /** Starts an in-app activity the way the system would: the one below pauses, then stops. */
  private void launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // Only CLEAR_TASK and CLEAR_TOP are honoured. Other intent flags and manifest launch modes are
    // ignored, so every other start pushes a new instance, unlike on a device.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) stack.remove(stack.size() - 1).close();
    } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      for (int i = stack.size() - 1; i >= 0; i--) {
        if (stack.get(i).get().getClass() != cls) continue;
        while (stack.size() > i) stack.remove(stack.size() - 1).close();
        break;
      }
    }
    ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (below != null) below.pause();
    // setup() takes the new activity through create, start, resume and visible at once, and the
    // one below is stopped only afterwards.
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
    known.put(c.get(), true);
    if (below != null) below.stop();
    stack.add(c);
  }

  /** Activities the app started (launched when in-app, else printed) and activities that finished. */
  private void activities() throws Exception {
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      ComponentName c = i.getComponent();
      if (c == null) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        if (ri != null && ri.activityInfo != null) c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
      }
      // Activities outside the app's own package never run here, even when they resolve; they are
      // only printed.
      if (c != null && c.getPackageName().equals(app.getPackageName())) launch(new Intent(i).setComponent(c));
      else out.println("started: " + describe(i));
    }
    ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    List<ActivityController<? extends Activity>> gone = new ArrayList<>();
    stack.removeIf(c -> c.get().isFinishing() && gone.add(c));
    // A result goes back only when the activity on top finishes; one that finishes beneath it is
    // just closed and delivers nothing, whereas a device would still deliver its result.
    if (top != null && gone.contains(top) && !stack.isEmpty()) {
      ActivityController<? extends Activity> now = stack.get(stack.size() - 1);
      top.pause();
      now.restart();
      try { // a result for startActivityForResult / registerForActivityResult
        shadowOf(now.get()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
      } catch (RuntimeException notForResult) { /* it was not started for a result */ }
      now.resume();
    }
    for (ActivityController<? extends Activity> c : gone) c.close();
    if (!gone.isEmpty()) settle();
  }

  private static String describe(Intent i) {
    StringBuilder s = new StringBuilder(String.valueOf(i.getAction()));
    if (i.getData() != null) s.append(' ').append(i.getData());
    if (i.getType() != null) s.append(" type=").append(i.getType());
    if (i.getComponent() != null) s.append(" component=").append(i.getComponent().flattenToShortString());
    for (String k : new String[] {Intent.EXTRA_EMAIL, Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
      Object v = i.getExtras() == null ? null : i.getExtras().get(k);
      if (v != null) s.append(' ').append(k.substring(21)).append('=').append(v instanceof String[] ? String.join(",", (String[]) v) : v);
    }
    Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    if (inner != null) s.append(" -> ").append(describe(inner));
    return s.toString();
  }

  /** The shown root views of WindowManagerGlobal, bottom to top, without other activities' windows. */
  @SuppressWarnings("unchecked")
  private List<View> roots() throws Exception {
    Class<?> g = Class.forName("android.view.WindowManagerGlobal");
    Field f = g.getDeclaredField("mViews");
    f.setAccessible(true);
    List<View> roots = new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
    Activity cur = current();
    roots.removeIf(v -> !v.isShown() || known.keySet().stream()
        .anyMatch(a -> a != cur && a.getWindow() != null && a.getWindow().peekDecorView() == v));
    return roots;
  }

  /** The windows a finger can reach, top-most first: none below a modal one (a dialog, a focusable popup). */
  private List<View> topFirst() throws Exception {
    List<View> r = roots();
    Collections.reverse(r);
    for (int i = 0; i < r.size() - 1; i++)
      if (r.get(i).getLayoutParams() instanceof WindowManager.LayoutParams && (((WindowManager.LayoutParams) r.get(i).getLayoutParams()).flags
          & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) return r.subList(0, i + 1);
    return r;
  }

  // ---- what is on screen ----

  private void screen() throws Exception {
    Activity cur = current();
    out.println("--- screen (" + (cur == null ? "none" : cur.getClass().getSimpleName()) + ") ---");
    String last = null;
    for (View root : roots()) for (Item it : items(root)) for (String s : it.shown) {
      s = s.replaceAll("\\s+", " ").strip();
      if (!s.isEmpty() && !s.equals(last)) out.println(s);
      last = s;
    }
    out.println("---");
  }

  private int unlabeled; // text-less buttons so far in this window: shown and tapped as "[button N]"

  private List<Item> items(View root) { List<Item> acc = new ArrayList<>(); unlabeled = 0; collect(root, acc); return acc; }

  private static boolean visible(View v) {
    return v.isShown() && v.getAlpha() > 0f && v.getWidth() > 0 && v.getHeight() > 0
        && v.getGlobalVisibleRect(new android.graphics.Rect());
  }

  private void collect(View v, List<Item> acc) {
    if (!visible(v)) return;
    Item it = new Item(v, null, null);
    CharSequence cd = v.getContentDescription();
    if (v instanceof TextView) {
      CharSequence text = ((TextView) v).getText(), hint = ((TextView) v).getHint();
      for (View p = parent(v); hint == null && p != null; p = parent(p)) if (p instanceof TextInputLayout) hint = ((TextInputLayout) p).getHint();
      add(it, text.length() > 0 ? text : hint, true);
      add(it, hint, false);
      add(it, cd, false);
      if ((it.editable = v instanceof EditText) && v.getId() != View.NO_ID) // found also by its id's name
        try { add(it, v.getResources().getResourceEntryName(v.getId()), false); } catch (RuntimeException noId) { }
    } else {
      add(it, cd, true);
    }
    if (v instanceof MenuView.ItemView && ((MenuView.ItemView) v).getItemData() != null)
      add(it, ((MenuView.ItemView) v).getItemData().getTitle(), false);
    if (!it.keys.isEmpty() || it.editable) acc.add(it);
    if (v instanceof ViewRootForTest)
      collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), v, acc);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), acc);
  }

  private void collect(SemanticsNode n, View host, List<Item> acc) {
    Rect b = n.getBoundsInRoot(); // clipped by its ancestors: empty when scrolled away
    if (b.getWidth() > 0 && b.getHeight() > 0) {
      Item it = new Item(null, n, host);
      List<String> cd = get(n, P.getContentDescription());
      if (cd != null) for (String s : cd) add(it, s, true);
      List<AnnotatedString> text = get(n, P.getText());
      if (text != null) for (AnnotatedString s : text) add(it, s.getText(), true);
      AnnotatedString edit = get(n, P.getEditableText());
      if (edit != null) {
        it.editable = true;
        add(it, edit.getText(), true);
        labels(n, it);
      }
      if (it.keys.isEmpty() && !it.editable && n.getConfig().contains(A.getOnClick()) && !hasLabel(n))
        add(it, "[button " + ++unlabeled + "]", true);
      if (!it.keys.isEmpty() || it.editable) acc.add(it);
    }
    for (SemanticsNode c : n.getChildren()) collect(c, host, acc);
  }

  private static boolean hasLabel(SemanticsNode n) {
    for (SemanticsNode c : n.getChildren())
      if (get(c, P.getText()) != null || get(c, P.getContentDescription()) != null || hasLabel(c)) return true;
    return false;
  }

  /** A text field's label: the Text of the nodes inside it (what the merged node would show). */
  private static void labels(SemanticsNode n, Item it) {
    for (SemanticsNode c : n.getChildren()) {
      List<AnnotatedString> t = get(c, P.getText());
      if (t != null) for (AnnotatedString s : t) add(it, s.getText(), false);
      labels(c, it);
    }
  }

  private static void add(Item it, CharSequence s, boolean shown) {
    if (s == null || s.toString().isBlank()) return;
    if (shown) it.shown.add(s.toString());
    it.keys.add(s.toString());
  }

  private static <T> T get(SemanticsNode n, SemanticsPropertyKey<T> key) {
    SemanticsConfiguration c = n.getConfig();
    return c.contains(key) ? c.get(key) : null;
  }

  /** Top-most window first; exact text first, then case-insensitive contains. */
  private Item find(String q, Predicate<Item> ok) throws Exception {
    String lq = q.toLowerCase(Locale.ROOT);
    for (int pass = 0; pass < 2; pass++)
      for (View root : topFirst())
        for (Item it : items(root))
          if (ok.test(it))
            for (String k : it.keys)
              if (pass == 0 ? k.equals(q) : k.toLowerCase(Locale.ROOT).contains(lq)) return it;
    return null;
  }

  private Item need(String q, Predicate<Item> ok, String what) throws Exception { // found, or why not
    Item it = find(q, ok);
    if (it != null) return it;
    if (find(q, x -> true) != null) throw new Refusal("\"" + q + "\" is on screen but not " + what);
    throw new Refusal("nothing on screen shows \"" + q + "\"");
  }

  // ---- actions ----

  private static SemanticsNode clickNode(SemanticsNode n) {
    for (; n != null; n = n.getParent()) if (n.getConfig().contains(A.getOnClick())) return n;
    return null;
  }

  private static View parent(View v) { return v.getParent() instanceof View ? (View) v.getParent() : null; }

  private static View clickView(View v) {
    for (; v != null; v = parent(v)) // a Spinner's shown item is the Spinner: its click opens the list
      if (v instanceof Spinner || v.isClickable() || v.getParent() instanceof AdapterView && !(v.getParent() instanceof Spinner)) return v;
    return null;
  }

  private void tap(String q) throws Exception {
    // Taps call performClick, performItemClick or the Compose OnClick action directly, without
    // touch events, so touch listeners, ripples and gesture detectors see nothing of them, unlike
    // a finger on a device.
    Item it = need(q, x -> x.node != null ? clickNode(x.node) != null : clickView(x.view) != null, "clickable");
    if (it.node != null) {
      SemanticsNode n = clickNode(it.node);
      if (n.getConfig().contains(P.getDisabled())) { out.println("disabled: " + q); return; }
      Function0<Boolean> action = n.getConfig().get(A.getOnClick()).getAction();
      if (action != null) action.invoke();
      return;
    }
    View v = clickView(it.view);
    if (v.getParent() instanceof AdapterView) { // list rows of dialogs, spinners, popup menus
      AdapterView<?> list = (AdapterView<?>) v.getParent();
      int pos = list.getPositionForView(v);
      list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    } else if (!v.isEnabled()) {
      out.println("disabled: " + q);
    } else {
      v.performClick();
    }
  }

  private void type(String label, String text) throws Exception {
    Item it = find(label, x -> x.editable);
    if (it == null) { // a label shown before the field: the first field after it
      Item l = need(label, x -> true, "");
      boolean after = false;
      for (Item x : items((l.view != null ? l.view : l.host).getRootView())) {
        after |= x.view == l.view && (l.node == null || x.node != null && x.node.getId() == l.node.getId());
        if (after && x.editable) { it = x; break; }
      }
      if (it == null) throw new Refusal("no text field after \"" + label + "\"");
    }
    if (it.view != null) {
      it.view.requestFocus();
      ((EditText) it.view).setText(text);
      return;
    }
    SemanticsNode n = it.node;
    while (n != null && !n.getConfig().contains(A.getSetText())) n = n.getParent();
    if (n == null) throw new Refusal("text field \"" + label + "\" takes no text");
    AccessibilityAction<Function0<Boolean>> focus = get(n, A.getRequestFocus());
    if (focus != null && focus.getAction() != null) focus.getAction().invoke();
    n.getConfig().get(A.getSetText()).getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
  }

  private void back() throws Exception {
    List<View> roots = roots();
    boolean handled = false;
    long t = SystemClock.uptimeMillis();
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) // to the top window: a dialog closes first
      if (!roots.isEmpty()) handled |= roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(t, t, action, KeyEvent.KEYCODE_BACK, 0));
    Activity a = current();
    if (!handled && a != null) {
      if (a instanceof ComponentActivity) ((ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed();
      else a.onBackPressed();
    }
  }

  private void swipe(String q) throws Exception {
    Item it = need(q, x -> true, "");
    if (it.view != null) {
      View row = it.view;
      while (parent(row) != null && !(row.getParent() instanceof RecyclerView)) row = parent(row);
      if (row.getParent() instanceof RecyclerView) {
        RecyclerView rv = (RecyclerView) row.getParent();
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
          if (!(rv.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
          Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
          f.setAccessible(true);
          ItemTouchHelper.Callback cb = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i));
          RecyclerView.ViewHolder vh = rv.getChildViewHolder(row);
          int swipes = (cb.convertToAbsoluteDirection(cb.getMovementFlags(rv, vh), rv.getLayoutDirection()) >> 8) & 0xff;
          if (swipes == 0) { out.println("that row does not swipe"); return; }
          // onSwiped is called directly, preferring LEFT whenever left is allowed: no drag,
          // animation or swipe threshold runs, unlike a real swipe through ItemTouchHelper. Only
          // the first ItemTouchHelper on the list is used.
          cb.onSwiped(vh, (swipes & ItemTouchHelper.LEFT) != 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
          return;
        }
      }
    }
    // Compose rows (SwipeToDismiss and the like) and other views: a finger dragged leftwards across the row.
    View host = it.view != null ? it.view : it.host;
    int[] at = new int[2];
    host.getLocationInWindow(at);
    float y = it.node != null ? at[1] + (it.node.getBoundsInRoot().getTop() + it.node.getBoundsInRoot().getBottom()) / 2
        : at[1] + host.getHeight() / 2f;
    View root = host.getRootView();
    drag(root, root.getWidth() * 0.9f, root.getWidth() * 0.1f, y);
  }

  private static void drag(View root, float x0, float x1, float y) { // a finger: down, ten moves 10 ms apart, up
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i <= 11; i++) {
      if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN
          : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * Math.min(i, 10) / 10, y, 0);
      e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      root.dispatchTouchEvent(e);
      e.recycle();
    }
  }

  /** Scrolls the first vertically scrollable thing, top-most window first, by most of its height. */
  private boolean scroll(int dir) throws Exception {
    for (View root : topFirst()) if (scroll(root, dir)) return true;
    return false;
  }

  private boolean scroll(View v, int dir) {
    if (!visible(v)) return false;
    if (v instanceof ViewRootForTest && scroll(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), dir)) return true;
    if (v.canScrollVertically(dir)) {
      // The scroll jumps 70% of the view's height in one step with no fling, whereas a finger
      // would give gradual movement and momentum.
      if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dir * v.getHeight() * 7 / 10); else v.scrollBy(0, dir * v.getHeight() * 7 / 10);
      return true;
    }
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scroll(((ViewGroup) v).getChildAt(i), dir)) return true;
    return false;
  }

  private boolean scroll(SemanticsNode n, int dir) {
    ScrollAxisRange r = get(n, P.getVerticalScrollAxisRange());
    AccessibilityAction<Function2<Float, Float, Boolean>> by = get(n, A.getScrollBy());
    if (r != null && by != null && by.getAction() != null
        && (dir > 0 ? r.getValue().invoke() < r.getMaxValue().invoke() : r.getValue().invoke() > 0f)) {
      by.getAction().invoke(0f, dir * n.getBoundsInRoot().getHeight() * 0.7f);
      return true;
    }
    for (SemanticsNode c : n.getChildren()) if (scroll(c, dir)) return true;
    return false;
  }

  /** Each window drawn bottom to top, where the window manager would place it, into one PNG. */
  private void shot(String file) throws Exception {
    List<View> roots = roots();
    View base = roots.stream().max((a, b) -> Integer.compare(a.getWidth() * a.getHeight(), b.getWidth() * b.getHeight()))
        .orElseThrow(() -> new Refusal("no window is shown"));
    int w = base.getWidth(), h = base.getHeight();
    // The picture takes the size of the largest window and contains only the app's own windows
    // drawn over black; no system bars are drawn.
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.BLACK);
    for (View root : roots) {
      WindowManager.LayoutParams lp = root == base || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)
          ? new WindowManager.LayoutParams() : (WindowManager.LayoutParams) root.getLayoutParams();
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
      android.graphics.Rect place = new android.graphics.Rect(); // a dialog's window is centred unless it says otherwise
      Gravity.apply(root == base ? Gravity.TOP | Gravity.START : lp.gravity == 0 ? Gravity.CENTER : lp.gravity, root.getWidth(),
          root.getHeight(), new android.graphics.Rect(0, 0, w, h), lp.x, lp.y, place, View.LAYOUT_DIRECTION_LTR);
      canvas.save();
      canvas.translate(place.left, place.top);
      root.draw(canvas);
      canvas.restore();
    }
    File f = new File(file).getAbsoluteFile();
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (FileOutputStream o = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
    out.println("shot: " + f + " (" + w + "x" + h + ")");
  }

  private void trace(Throwable t, int depth) { // short: the first frames of each cause
    while (t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null) t = t.getCause();
    out.println(t);
    StackTraceElement[] st = t.getStackTrace();
    for (int i = 0; i < Math.min(st.length, 6); i++) out.println("    at " + st[i]);
    if (t.getCause() != null && t.getCause() != t && depth < 3) { out.print("  caused by: "); trace(t.getCause(), depth + 1); }
  }
}
