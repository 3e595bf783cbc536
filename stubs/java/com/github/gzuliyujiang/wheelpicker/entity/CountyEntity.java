// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelpicker.entity): a county.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
