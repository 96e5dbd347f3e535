/*
 * BaseHiltFragment casts its generated component to this and calls injectFragment once.
 */
package login;

public interface FragmentInjector {
    void injectFragment();
}
