// Stand-in for the support annotations library (com.android.support:support-annotations, not served):
// marks a member that is wider than its use only for tests; nothing reads it.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface VisibleForTesting {
}
