/*
 * Subclassing Gson's TypeToken keeps the List<GlobalSearchSectionResponse> element type available
 * at runtime for deserialization.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.response.GlobalSearchSectionResponse
import com.google.gson.reflect.TypeToken

class GlobalSearchSectionListType : TypeToken<List<GlobalSearchSectionResponse>>()
