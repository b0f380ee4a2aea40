package garteto.account;

import java.util.UUID;

import garteto.model2.DeviceInfo;

/**
 * Gives a device that has no platform id one of its own before the session request goes out. The
 * id is created once and kept, so the device stays the same one for the account service.
 */
class Renderer extends ApiResponse {

    Renderer(Session session, TaskListener listener) {
        super(session, listener);
    }

    @Override
    boolean isReady() {
        return false;
    }

    /**
     * Assigns the id and reports to the listener before returning.
     */
    void show() {
        final DeviceInfo deviceInfo = getSession().getDeviceInfo();
        try {
            if (deviceInfo.getDeviceId() == null) {
                deviceInfo.setDeviceId(getSession().getContext(), UUID.randomUUID().toString());
            }
        } catch (RuntimeException e) {
            getListener().onTaskFailed(this, e);
            return;
        }
        getListener().onTaskSucceeded(this);
    }
}
