package collections

/**
 * The duration value given in unit, in milliseconds; for example 30 SECONDS gives 30000.
 */
fun toMillis(value: Long, unit: DurationUnit): Long = when (unit) {
    DurationUnit.MILLISECONDS -> value
    // No overflow check: a value large enough wraps silently. 2 HOURS gives 7_200_000.
    DurationUnit.SECONDS -> value * 1000L
    DurationUnit.MINUTES -> value * 60_000L
    DurationUnit.HOURS -> value * 3_600_000L
}

/** The duration value given in unit, in whole minutes; for example 150 SECONDS gives 2. */
fun Long.toMinutes(unit: DurationUnit): Long = toMillis(this, unit) / 60_000L
