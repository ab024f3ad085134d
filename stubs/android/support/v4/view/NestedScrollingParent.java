/*
 * Stand-in for the old Android support library class of the same name, which the SmartRefreshLayout
 * AARs (io.github.scwang90 2.1.0) were compiled against. The support library is not part of this
 * build (the app uses androidx), so this maps the name onto its androidx twin, as jetifier would.
 */
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
