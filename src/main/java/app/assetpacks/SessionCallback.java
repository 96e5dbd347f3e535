/*
 * Routes two service callbacks by type. For type 0, onGetSessionStates turns each session Bundle
 * into per-pack states using AssetPackState.b and the manager's state map, checks one state per
 * bundle, and collects that pack's name when its status is 1, 2, 3 or 7. The collected names
 * become the task result. For type 1, onKeepAlive clears the manager's keepingAlive flag and keeps
 * the session alive again if the bundle asks. Any other type defers to the base class.
 */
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
          List activePackNames = new ArrayList<>();

          for (Bundle bundle : (ArrayList<Bundle>) list) {
            PackStateMap stateMap = manager.stateMap;
            List completedPacks = new ArrayList();
            PackStatusMapper statusMapper = PackStatusMapper.INSTANCE;
            List packNames = bundle.getStringArrayList("pack_names");
            HashMap packStates = new HashMap();

              // The bundle must carry pack_names, because getStringArrayList yields null for a
              // missing key.
              int i = packNames.size();
              int j = 0;

            for (int k = j; k < i; k = (k + 1)) {
              String str = ((String)packNames.get(k));
              packStates.put(str, AssetPackState.b(bundle, str, stateMap, statusMapper));
            }

            // Always empty here; a pack listed in it would get status 4 (completed).
            for (String s : ((ArrayList<String>)completedPacks)) {
              packStates.put(s, new DefaultPackState(s, 4, 0, 0L, 0L, (int) Math.rint(0.0), 1));
            }

            // Only the first value returned by the HashMap iterator is examined, so a bundle with
            // several packs contributes at most one name.
            Iterator states = new PackStates(bundle.getLong("total_bytes_to_download"), packStates).states.values().iterator();
            AssetPackState state = states.hasNext() ? (AssetPackState) states.next() : null;

            // A bundle without a pack is skipped.
            if (state == null) {
              SessionManager.LOG.error("onGetSessionStates: Bundle contained no pack.");
              continue;
            }

            int status = state.f();

            // Any other status is skipped. For example, a pack with status 4 contributes no name.
            if ((status != 1) && (status != 7) && (status != 2) && (status != 3)) {
              continue;
            }

            activePackNames.add(state.e());
          }

          // The result is an empty list when no bundle had a qualifying pack.
          this.task.setResult(activePackNames);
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
          // compareAndSet leaves the flag false either way. If the flag was already false, a
          // level-5 message is logged and processing continues.
          if (!sessionManager.keepingAlive.compareAndSet(true, false)) {
            SessionManager.LOG.log(5, "Expected keepingAlive to be true, but was false.", new Object[0]);
          }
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
