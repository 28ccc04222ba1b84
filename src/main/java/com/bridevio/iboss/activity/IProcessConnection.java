/*
 * A Binder interface that declares no calls of its own. A service extends Stub, and a client turns
 * a received IBinder into an IProcessConnection with Stub.asInterface. The client gets the local
 * object itself when it is in the same process, and a Proxy wrapping the binder when it is not.
 * DESCRIPTOR must match on both sides, because it is the key for both lookup and the interface
 * query.
 */
package com.bridevio.iboss.activity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcessConnection extends IInterface {
    String DESCRIPTOR = "com.bridevio.iboss.activity.IProcessConnection";

    public static abstract class Stub extends Binder implements IProcessConnection {
        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on the same
            // binder returns it within this process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IProcessConnection asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the attached object only when the binder lives in this process. Across
            // processes it is null, and the Proxy path is taken.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local != null && local instanceof IProcessConnection) {
                return (IProcessConnection) local;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the interface-descriptor query is answered here. Every other transaction code
            // falls through to Binder's default handling, since no other calls are defined.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IProcessConnection {
            /**
             * The binder that the proxy stands for; asBinder hands it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Default returns null from asBinder.
     */
    class Default implements IProcessConnection {
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
