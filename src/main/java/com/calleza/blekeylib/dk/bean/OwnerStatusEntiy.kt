/*
 * Holds a mutable integer status paired with a string dkId.
 */
package com.calleza.blekeylib.dk.bean

class OwnerStatusEntiy(var status: Int, var dkId: String)
