/*
 * Mutable pair of an operation code and a command code. The getters and setters read and write the
 * public op and cmd fields directly. toString prints both, e.g. BluetoothControl{op=1, cmd=1} for
 * createOpenControl's result.
 */
package com.evtaza.jac.driver.utils;

/**
 * 蓝牙控制器指令
 *
 */
public class BluetoothControl {

    public int op;

    public int cmd;

    public int getCommand() {
        return cmd;
    }

    public int getOperation() {
        return op;
    }

    public void setCommand(int command) {
        this.cmd = command;
    }

    public void setOperation(int operation) {
        this.op = operation;
    }

    public BluetoothControl() {
    }

    public BluetoothControl(int operation, int command) {
        this.op = operation;
        this.cmd = command;
    }

    @Override
    public String toString() {
        return "BluetoothControl{" +
                "op=" + op +
                ", cmd=" + cmd +
                '}';
    }
}
