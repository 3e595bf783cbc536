// Stand-in for easyble-x (cn.wandersnail.ble.WriteOptions): how a write is sent: packet size
// (max), pause between packets and how long to wait for a packet's write callback (ms), whether
// to go on after a failed packet, and the GATT write type.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public class WriteOptions {
    final int max;
    final int packetSendInterval;
    final int packetSendTimeout;
    final boolean whenWriteFailureContinue;
    final int writeType;

    private WriteOptions(Builder b) {
        max = b.max;
        packetSendInterval = b.packetSendInterval;
        packetSendTimeout = b.packetSendTimeout;
        whenWriteFailureContinue = b.whenWriteFailureContinue;
        writeType = b.writeType;
    }

    public static class Builder {
        private int max = 20;
        private int packetSendInterval;
        private int packetSendTimeout;
        private boolean whenWriteFailureContinue;
        private int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getPacketSendInterval() {
            return packetSendInterval;
        }

        public void setPacketSendInterval(int packetSendInterval) {
            this.packetSendInterval = packetSendInterval;
        }

        public int getPacketSendTimeout() {
            return packetSendTimeout;
        }

        public void setPacketSendTimeout(int packetSendTimeout) {
            this.packetSendTimeout = packetSendTimeout;
        }

        public boolean getWhenWriteFailureContinue() {
            return whenWriteFailureContinue;
        }

        public void setWhenWriteFailureContinue(boolean whenWriteFailureContinue) {
            this.whenWriteFailureContinue = whenWriteFailureContinue;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public WriteOptions build() {
            return new WriteOptions(this);
        }
    }
}
