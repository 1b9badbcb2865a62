/*
 * Holds a customer's account profile as thirteen values: three ints, nine boolean flags and one
 * string. Everything is fixed at construction; the constructor and toString follow declaration
 * order.
 */
package com.valsatec.ennor.djinni;

/** Customer types */
public final class UserTypes {
    /**
     * Quantum Status
     */
    public final int mQuantumStatus;

    /**
     * Fios data
     */
    public final boolean mIsFiosData;

    /**
     * LFA if true
     */
    public final boolean mIsLfa;

    /**
     * Prepaid
     */
    public final boolean mIsPrepaid;

    /**
     * Is mrdvr package or not
     */
    public final boolean mIsMrdvrPckg;

    /**
     * Ppv blocked
     */
    public final boolean mPpvBlocked;

    /**
     * Collection blocked
     */
    public final boolean mCollectionBlocked;

    /**
     * Credit blocked
     */
    public final boolean mCreditBlocked;

    /**
     * Fraud status
     */
    public final boolean mFraudSuspended;

    /**
     * FCP boolean
     */
    public final boolean mIsFcp;

    /**
     * VMS Detail
     */
    public final int mVmsDetail;

    /**
     * Max stream count
     */
    public final int mMaxStreamCount;

    /**
     * LOB
     */
    public final String mLob;

    /**
     * Nine boolean parameters sit in a row, so a call that swaps two of them still compiles; keep
     * arguments in the order of the field list, which is also the order toString prints.
     */
    public UserTypes(
            int quantumStatus,
            boolean isFiosData,
            boolean isLfa,
            boolean isPrepaid,
            boolean isMrdvrPckg,
            boolean ppvBlocked,
            boolean collectionBlocked,
            boolean creditBlocked,
            boolean fraudSuspended,
            boolean isFcp,
            int vmsDetail,
            int maxStreamCount,
            String lob)
    {
        this.mQuantumStatus = quantumStatus;
        this.mIsFiosData = isFiosData;
        this.mIsLfa = isLfa;
        this.mIsPrepaid = isPrepaid;
        this.mIsMrdvrPckg = isMrdvrPckg;
        // The blocked flags and the fraud flag are independent; any combination, including all
        // true, is accepted.
        this.mPpvBlocked = ppvBlocked;
        this.mCollectionBlocked = collectionBlocked;
        this.mCreditBlocked = creditBlocked;
        this.mFraudSuspended = fraudSuspended;
        this.mIsFcp = isFcp;
        this.mVmsDetail = vmsDetail;
        // No range checks are made, so a negative maxStreamCount or any int code is stored as
        // given.
        this.mMaxStreamCount = maxStreamCount;
        // mLob may be null; toString then prints mLob=null.
        this.mLob = lob;
    }

    /**
     * Getters return the stored values unchanged and run in alphabetical order rather than field
     * order, so look them up by name.
     */
    public boolean getCollectionBlocked() {
        return mCollectionBlocked;
    }

    public boolean getCreditBlocked() {
        return mCreditBlocked;
    }

    public boolean getFraudSuspended() {
        return mFraudSuspended;
    }

    public boolean getIsFcp() {
        return mIsFcp;
    }

    public boolean getIsFiosData() {
        return mIsFiosData;
    }

    public boolean getIsLfa() {
        return mIsLfa;
    }

    public boolean getIsMrdvrPckg() {
        return mIsMrdvrPckg;
    }

    public boolean getIsPrepaid() {
        return mIsPrepaid;
    }

    public String getLob() {
        return mLob;
    }

    public int getMaxStreamCount() {
        return mMaxStreamCount;
    }

    public boolean getPpvBlocked() {
        return mPpvBlocked;
    }

    public int getQuantumStatus() {
        return mQuantumStatus;
    }

    public int getVmsDetail() {
        return mVmsDetail;
    }

    @Override
    public String toString() {
        // Prints every field, as in
        // UserTypes{mQuantumStatus=1,mIsFiosData=false,...,mMaxStreamCount=3,mLob=null}, with
        // booleans written as true or false.
        StringBuilder builder = new StringBuilder("UserTypes{mQuantumStatus=");
        builder.append(mQuantumStatus);
        builder.append(",mIsFiosData=");
        builder.append(mIsFiosData);
        builder.append(",mIsLfa=");
        builder.append(mIsLfa);
        builder.append(",mIsPrepaid=");
        builder.append(mIsPrepaid);
        builder.append(",mIsMrdvrPckg=");
        builder.append(mIsMrdvrPckg);
        builder.append(",mPpvBlocked=");
        builder.append(mPpvBlocked);
        builder.append(",mCollectionBlocked=");
        builder.append(mCollectionBlocked);
        builder.append(",mCreditBlocked=");
        builder.append(mCreditBlocked);
        builder.append(",mFraudSuspended=");
        builder.append(mFraudSuspended);
        builder.append(",mIsFcp=");
        builder.append(mIsFcp);
        builder.append(",mVmsDetail=");
        builder.append(mVmsDetail);
        builder.append(",mMaxStreamCount=");
        builder.append(mMaxStreamCount);
        builder.append(",mLob=");
        builder.append(mLob);
        builder.append("}");
        return builder.toString();
    }

}
