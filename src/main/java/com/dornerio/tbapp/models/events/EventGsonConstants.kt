package com.dornerio.tbapp.models.events

/** The server's event constants, parsed by Gson; no field of it is read yet. */
class EventGsonConstants
