/*
 * Guava function pairing each input node with the stored node a as an unordered edge, passing the
 * input first and a second.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class k
  implements Function<Object, EndpointPair<Object>>
{
  public final Object a;
  
  public k(Object paramObject)
  {
    this.a = paramObject;
  }
  
  @Override
  public final EndpointPair<Object> apply(Object paramObject)
  {
    return new EndpointPair.Unordered<>(paramObject, this.a);
  }
}
