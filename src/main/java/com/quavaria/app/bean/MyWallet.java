/*
 * Plain holder for three wallet amounts, income, last_income and cash, each a float with a getter
 * and setter. The snake_case field names mirror the keys in the sample comment below.
 */
package com.quavaria.app.bean;

public class MyWallet {

    /**
     * income : 0.00
     * last_income : 0.00
     * cash : 0.00
     */

    private float income;
    private float last_income;
    private float cash;

    public float getIncome() {
        return income;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public float getLast_income() {
        return last_income;
    }

    public void setLast_income(float last_income) {
        this.last_income = last_income;
    }

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }
}
