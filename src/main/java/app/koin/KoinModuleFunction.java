/*
 * Casts its single argument to a Koin Module and forwards it to KoinApplicationExtKt.a.
 */
package app.koin;

import kotlin.jvm.functions.Function1;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;

public final class KoinModuleFunction implements Function1 {
  public KoinModuleFunction() {}

  /**
   * The int is ignored.
   */
  public KoinModuleFunction(int i) {}

  @Override
  public Object invoke(Object p1) {
    return KoinApplicationExtKt.a((org.koin.core.module.Module) p1);
  }
}
