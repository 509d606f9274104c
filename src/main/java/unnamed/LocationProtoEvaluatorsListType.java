/*
 * Subclasses jrk with ArrayList of LocationProtoEvaluators as its type argument; the constructor
 * takes a WearableAlarmSyncDAO only to reject null and does not keep it.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Type token for a list of LocationProtoEvaluators.
 */
class LocationProtoEvaluatorsListType extends jrk<ArrayList<LocationProtoEvaluators>> {
    public LocationProtoEvaluatorsListType(WearableAlarmSyncDAO wearableAlarmSyncDAO) {
        super();
        Objects.requireNonNull(wearableAlarmSyncDAO);
    }
}
