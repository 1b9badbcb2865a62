/*
 * Immutable record of an installed app: its package name, source directory and whether it is a
 * system app, all set once by the constructor.
 */
package com.valsatec.ennor.djinni;

public final class InstalledAppInfo {

    public final String mPackageName;
    public final String mSourceDir;
    public final boolean mIsSystemApp;

    public InstalledAppInfo(
            String packageName,
            String sourceDir,
            boolean isSystemApp) {
        // Values are stored without checks, so null strings pass straight through to the getters
        // and to toString.
        this.mPackageName = packageName;
        this.mSourceDir = sourceDir;
        this.mIsSystemApp = isSystemApp;
    }

    public boolean getIsSystemApp() {
        return mIsSystemApp;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSourceDir() {
        return mSourceDir;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order, e.g. ("a.b", "/x", false) gives
        // InstalledAppInfo{mPackageName=a.b,mSourceDir=/x,mIsSystemApp=false}.
        StringBuilder builder = new StringBuilder("InstalledAppInfo{");
        builder.append("mPackageName=");
        builder.append(mPackageName);
        builder.append(",mSourceDir=");
        builder.append(mSourceDir);
        builder.append(",mIsSystemApp=");
        builder.append(mIsSystemApp);
        builder.append("}");
        return builder.toString();
    }

}
