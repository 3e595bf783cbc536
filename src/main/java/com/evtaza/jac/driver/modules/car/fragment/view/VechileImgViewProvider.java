/*
 * Wraps VechileImgView.createTransparentBitmap as a Kotlin Function0; invoke returns whatever that
 * static method returns.
 */
package com.evtaza.jac.driver.modules.car.fragment.view;

import kotlin.jvm.functions.Function0;

public final class VechileImgViewProvider
        implements Function0 {
  public VechileImgViewProvider() {}

  @Override
  public final Object invoke() {
    return VechileImgView.createTransparentBitmap();
  }

  public VechileImgViewProvider(int i) {}
}
