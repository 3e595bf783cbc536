/*
 * Casts its two arguments to a Koin Scope and ParametersHolder and forwards them to
 * KoinApplicationExtKt.b.
 */
package app.koin;

import kotlin.jvm.functions.Function2;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinScopeFunction implements Function2 {
  public KoinScopeFunction() {}

  public KoinScopeFunction(int i) {}

  @Override
  public Object invoke(Object p1, Object p2) {
    // Arguments of other types throw ClassCastException.
    return KoinApplicationExtKt.b((Scope) p1, (ParametersHolder) p2);
  }
}
