// Stand-in for the support annotations library (com.android.support:support-annotations, not served):
// marks an int as a layout resource id; nothing reads it.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface LayoutRes {
}
