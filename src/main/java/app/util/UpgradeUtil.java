/*
 * Two upgrade checks over remote config and stored state. isVersionRetired reads the
 * "retired_versions" list from ServiceConfig and reports whether the running app version is in it.
 * getShownUpgrades takes the upgrade entries from EnnorData and drops those whose message id is
 * already recorded under "shown_message_id_list" in the given Preferences, stored there as a JSON
 * list of strings. Neither method writes any state.
 */
package app.util;

import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.ServiceConfig;
import com.valsatec.ennor.djinni.UpgradeInfo;

import app.error2.Logger;
import app.prefs.Preferences;
import app.system.ProfileRegistry;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import app.util2.StringHelper;

public final class UpgradeUtil {

    /**
     * Returns true only when the config list holds an element equal to the app version.
     */
    public static final boolean isVersionRetired() {
        List upgradeExemptions;
        Object stringArrayValueForKey;
        // The requested type picks the reader below. Being the KClass of ArrayList, it fails the
        // Integer, Long, Float, Double, Boolean and String checks and reaches the string-array
        // branch.
        KClass type = Reflection.getOrCreateKotlinClass(ArrayList.class);
        boolean z = false;
        int i = 0;
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
            if (intValueForKey != null) {
                i = intValueForKey.intValue();
            }
            stringArrayValueForKey = Integer.valueOf(i);
        } else {
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                stringArrayValueForKey = Long.valueOf(longValueForKey != null ? longValueForKey.longValue() : 0);
            } else {
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                    Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                    float f = 0;
                    stringArrayValueForKey = Float.valueOf(floatValueForKey != null ? floatValueForKey.floatValue() : f);
                } else {
                    if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                        Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                        double d = 0.0d;
                        stringArrayValueForKey = Double.valueOf(doubleValueForKey != null ? doubleValueForKey.doubleValue() : d);
                    } else {
                        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                            if (boolValueForKey != null) {
                                z = boolValueForKey.booleanValue();
                            }
                            stringArrayValueForKey = Boolean.valueOf(z);
                        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
                            String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                            if (stringValueForKey == null) {
                                stringValueForKey = "";
                            }
                            stringArrayValueForKey = StringsKt.replace(stringValueForKey, "%x", "%s", false);
                        } else {
                            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                                // A null answer from the config becomes an empty list, so the
                                // method then returns false rather than failing.
                                ArrayList stringArrayValueForKey2 = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"retired_versions"}));
                                upgradeExemptions = new ArrayList();
                                if (stringArrayValueForKey2 != null) {
                                    upgradeExemptions = stringArrayValueForKey2;
                                }
                                stringArrayValueForKey = upgradeExemptions;
                            } else {
                                String message = StringHelper.concatClass(ArrayList.class, StringHelper.newBuilder("Unsupported data type "), " is requested.");
                                throw StringHelper.logAndCreateException(Logger.companion, null, message, 1, message);
                            }
                        }
                    }
                }
            }
        }
        // The cast holds because the string-array branch stores an ArrayList.
        upgradeExemptions = (ArrayList) stringArrayValueForKey;
        // Example: with the list ["5.1.0", "5.2.0"] and app version "5.2.0", contains matches by
        // equals and the result is true; an empty list always gives false.
        if (upgradeExemptions.contains(ProfileRegistry.getAppProfile2().getAppVersion())) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list, possibly empty, never null.
     */
    public static final List<UpgradeInfo> getShownUpgrades(Preferences preferences) {
        ArrayList dataLst = new ArrayList();
        // With PreferencesImpl, the "" default fixes the decode type to String. A missing entry,
        // or one that fails to decode and is then removed, yields "".
        String orDefault = preferences.getOrDefault("shown_message_id_list", "");
        try {
            EnnorData instance = EnnorData.getInstance();
            ArrayList<UpgradeInfo> upgradeInfoList = instance.getUpgradeData();
            // An empty stored string means nothing has been shown yet, so every upgrade entry is
            // returned.
            if (orDefault.length() > 0) {
                List<Object> alreadyShownMsgList = MoshiUtil.fromJsonList(orDefault, String.class);
                // If the parsed list is null, nothing is added and the result is empty.
                if (alreadyShownMsgList != null) {
                    // Example: stored ids ["a", "b"] and entries with ids a and c leave only the c
                    // entry; the order follows the upgrade data.
                    for (UpgradeInfo upgradeInfo : upgradeInfoList) {
                        if (!alreadyShownMsgList.contains(upgradeInfo.getMessageId())) {
                            dataLst.add(upgradeInfo);
                        }
                    }
                }
            } else {
                dataLst.addAll(upgradeInfoList);
            }
        } catch (Exception e) {
            // Any failure, whether from reading the upgrade data or from parsing the ids, is
            // logged, and the entries gathered so far are returned.
            Logger.Companion.logAssert(Logger.companion, null, e.getMessage(), 1);
        }

        return dataLst;
    }
}
