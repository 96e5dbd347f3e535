package app.assetpacks;

import android.os.Bundle;

import app.tasks.ResultTask;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Callback that reports session states (type 0) and keep-alive results (type 1). */
public final class SessionCallback extends CallbackBase {

  public final SessionManager manager;
  /**
   * 0 handles session states and 1 keep-alive; any other value falls back to the base behavior.
   */
  public final int type;

  public SessionCallback(SessionManager managerService,
      ResultTask b,
      int type) {
    super(managerService, b);
    this.type = type;
    this.manager = managerService;
  }

  @Override
  public void onGetSessionStates(ArrayList list) {
    switch (type) {
      case 0:
        {
          super.onGetSessionStates(list);
          List pa = new ArrayList<>();

          // Each bundle yields a map of states for its "pack_names"; only the first state in that
          // map is used.
          for (Bundle bundle : (ArrayList<Bundle>) list) {
            PackStateMap score = manager.stateMap;
            Object score1 = bundle;
            List pyverifyrequest = new ArrayList();
            PackStatusMapper score2 = PackStatusMapper.INSTANCE;
            List list2 = ((Bundle)score1).getStringArrayList("pack_names");
            HashMap autoclose = new HashMap();

              int i = list2.size();
              int j = 0;

            for (int k = j; k < i; k = (k + 1)) {
              String str = ((String)list2.get(k));
              // Keyed by pack name, so a duplicated name keeps only its last state.
              autoclose.put(str, AssetPackState.b((Bundle)score1, str, score, score2));
            }

            for (String s : ((ArrayList<String>)pyverifyrequest)) {
              autoclose.put(s, new DefaultPackState(s, 4, 0, 0L, 0L, (int) Math.rint(0.0), 1));
            }

            // Total bytes come from the bundle's "total_bytes_to_download".
            Iterator states = new PackStates(bundle.getLong("total_bytes_to_download"), autoclose).states.values().iterator();
            AssetPackState pyfile = states.hasNext() ? (AssetPackState) states.next() : null;

            // A bundle without a pack is skipped.
            if (pyfile == null) {
              SessionManager.LOG.error("onGetSessionStates: Bundle contained no pack.");
              continue;
            }

            int status = pyfile.f();

            // Only statuses 1, 2, 3 and 7 are collected; all other sessions are skipped.
            if ((status != 1) && (status != 7) && (status != 2) && (status != 3)) {
              continue;
            }

            pa.add(pyfile.e());
          }

          // The task receives the collected values, which may be an empty list.
          this.task.setResult(pa);
          return;
        }
      default:
        super.onGetSessionStates(list);
    }
  }

  @Override
  public void onKeepAlive(Bundle bundle, Bundle b) {
    switch (type) {
      case 1:
        {
          super.onKeepAlive(bundle, b);
          SessionManager sessionManager = manager;
          // Clears the flag. If it was already false, a level-5 message is logged and processing
          // continues.
          if (!sessionManager.keepingAlive.compareAndSet(true, false)) {
            SessionManager.LOG.log(5, "Expected keepingAlive to be true, but was false.", new Object[0]);
          }
          // Another keep-alive is started only when the service asks for one.
          if (bundle.getBoolean("keep_alive")) {
            sessionManager.keepAlive();
          }
          return;
        }
      default:
        super.onKeepAlive(bundle, b);
    }
  }
}
