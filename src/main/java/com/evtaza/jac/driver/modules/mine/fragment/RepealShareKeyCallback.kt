/*
 * Implements DigitalKeyCallBack with a Boolean result; neither onSuccess nor onFailure does
 * anything.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.entity.DKError

class RepealShareKeyCallback : DigitalKeyCallBack<Boolean> {

    override fun onSuccess(result: Boolean?) {

    }

    override fun onFailure(error: DKError?) {

    }

}
