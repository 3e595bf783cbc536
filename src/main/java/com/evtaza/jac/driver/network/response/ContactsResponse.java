/*
 * ArrayList of ContactItem; removeAt removes the entry at an index and returns it.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class ContactsResponse extends ArrayList<ContactItem> {

    public ContactItem removeAt(int index){
        return super.remove(index);
    }
}
