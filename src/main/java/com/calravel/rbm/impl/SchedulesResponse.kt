/*
 * The default empty list stands when no schedules are read in.
 */
package com.calravel.rbm.impl

import com.calravel.pma.common.rbm.entity.Schedule

class SchedulesResponse(var schedules: List<Schedule> = emptyList())
