/*
 * Gives Gson the VersionPo type so JsonUtil can parse the update response.
 */
package com.ixroro.conf.version

import com.google.gson.reflect.TypeToken

class VersionPoTypeToken : TypeToken<VersionPo>()
