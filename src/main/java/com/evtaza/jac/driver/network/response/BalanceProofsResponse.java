/*
 * ArrayList of BalanceProofItem; removeAt removes by position and returns the removed element.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class BalanceProofsResponse extends ArrayList<BalanceProofItem> {

    public BalanceProofItem removeAt(int index){
        return super.remove(index);
    }
}
