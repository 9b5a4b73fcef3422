/*
 * Six fixed status constants, with no data or behavior attached.
 */
package com.beltanex.jeyvisionpro.data.pro

enum class ProStatus { FIRST_TIME, TRIAL, TRIAL_EXPIRING, EXPIRED, PRO, PRO_EXPIRING }
