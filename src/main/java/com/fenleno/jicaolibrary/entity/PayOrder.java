package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * A payment order from the back end, handed to the pay screen, which reads its fields.
 */
public class PayOrder implements Serializable {
}
