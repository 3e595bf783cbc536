/*
 * Guava function pairing each input node with the stored node a as an ordered edge, with the input
 * as source and a as target.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class d_2
  implements Function<Object, EndpointPair<Object>>
{
  public final Object a;
  
  public d_2(Object paramObject)
  {
    this.a = paramObject;
  }
  
  @Override
  public final EndpointPair<Object> apply(Object paramObject)
  {
    return new EndpointPair.Ordered<>(paramObject, this.a);
  }
}
