// Stand-in for the In-App Messaging message model (the real SDK is not served).
package com.google.firebase.inappmessaging.model

class Action(val actionUrl: String?)

class InAppMessage(val campaignName: String, val action: Action?)
